/*
 * Wraps a single token String that can be read and replaced.
 */
package com.example.newenergy.labage.bean;

public class Token {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
