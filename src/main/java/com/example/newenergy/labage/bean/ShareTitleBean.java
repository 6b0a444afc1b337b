package com.example.newenergy.labage.bean;

/**
 * The custom share title (labage/business_card/get_share_title).
 */
public class ShareTitleBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
