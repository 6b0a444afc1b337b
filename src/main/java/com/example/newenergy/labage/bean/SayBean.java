package com.example.newenergy.labage.bean;

/**
 * One "say" post shown on the home page (labage/index/get_speak).
 */
public class SayBean {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
