package com.example.newenergy.labage.bean;

public class HotPosterInfoBean {

    public static class HotPosterBean {
    }
}
