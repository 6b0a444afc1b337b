/*
 * Keeps the card's text fields as Strings and work_year and eid as ints, which read 0 when never
 * set. Every field has only a getter, so the card is read-only to the rest of the app.
 */
package com.example.newenergy.labage.bean;

/**
 * My business card as labage/business_card/get_app_card returns it.
 */
public class CardUserBean {
    private String name;
    private String avatar;
    private String dealer_name;
    private String position;
    private int work_year;
    private String mobile;
    private String wechat_account;
    private String address;
    /**
     * An int id, 0 when not given.
     */
    private int eid;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDealer_name() {
        return dealer_name;
    }

    public String getPosition() {
        return position;
    }

    public int getWork_year() {
        return work_year;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWechat_account() {
        return wechat_account;
    }

    public String getAddress() {
        return address;
    }

    public int getEid() {
        return eid;
    }
}
