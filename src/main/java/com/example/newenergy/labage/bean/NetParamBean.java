package com.example.newenergy.labage.bean;

/**
 * The three values every request carries: the login token, the time in seconds and the sign.
 */
public class NetParamBean {
    private final String token;
    private final long timestamp;
    private final String sign;

    public NetParamBean(String token, long timestamp, String sign) {
        this.token = token;
        this.timestamp = timestamp;
        this.sign = sign;
    }

    public String getToken() {
        return token;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
