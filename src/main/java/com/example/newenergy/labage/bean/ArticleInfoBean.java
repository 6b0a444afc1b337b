package com.example.newenergy.labage.bean;

public class ArticleInfoBean {

    public static class ArticleBean {
    }
}
