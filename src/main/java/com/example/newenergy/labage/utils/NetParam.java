package com.example.newenergy.labage.utils;

import com.example.newenergy.labage.base.LabageApp;
import com.example.newenergy.labage.bean.NetParamBean;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The token, timestamp and sign that ParamsInterceptor and the H5 links add: the saved token,
 * the time in seconds, and the MD5 of the two.
 */
public class NetParam {
    public static NetParamBean getNetParam() {
        String token = SharedPreferencesUtils.getInstance().getToken(LabageApp.app()).getToken();
        long timestamp = System.currentTimeMillis() / 1000;
        return new NetParamBean(token, timestamp, md5(token + timestamp));
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
