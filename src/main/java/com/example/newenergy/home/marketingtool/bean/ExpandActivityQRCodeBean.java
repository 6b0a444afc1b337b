package com.example.newenergy.home.marketingtool.bean;

/**
 * An activity's QR code (ApiService getExpandActivityQRCode): the image's address.
 */
public class ExpandActivityQRCodeBean {
    private String activityName;
    private String qrCodeUrl;

    public String getActivityName() {
        return activityName;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }
}
