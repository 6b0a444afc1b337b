package com.example.newenergy.base;

/**
 * The answer envelope as BaseActivity and BaseFragment read it: status "0" is a success and
 * "4001" an expired login.
 */
public class BaseBean<T> extends com.xrw.baseapp.base.BaseBean<T> {

    public boolean isSuccess() {
        return "0".equals(getStatus());
    }

    public boolean isLogin() {
        return !"4001".equals(getStatus());
    }
}
