/*
 * MyActivity.transformHttp lets an answer through only when status is "0"; otherwise msg becomes
 * the error's message.
 */
package com.xrw.baseapp.base;

/**
 * The backend's answer envelope: {"status":"0","msg":"...","data":...}.
 */
public class BaseBean<T> {
    private String status;
    private String msg;
    private T data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
