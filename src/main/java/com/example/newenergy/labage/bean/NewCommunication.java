package com.example.newenergy.labage.bean;

/**
 * The latest news for the home page (labage/index/get_new).
 */
public class NewCommunication {
    private String title;

    public String getTitle() {
        return title;
    }
}
