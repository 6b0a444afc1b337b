package com.example.newenergy.labage.bean;

public class HotVideoInfoBean {

    public static class GreatVideoBean {
    }
}
