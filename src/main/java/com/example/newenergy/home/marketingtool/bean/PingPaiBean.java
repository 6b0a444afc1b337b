/*
 * Plain holder of one brand's settings: eleven private strings, each with a getter and a setter,
 * and no other logic. Token carries fields of the same names but exposes them only through
 * setters.
 */
package com.example.newenergy.home.marketingtool.bean;

/**
 * A brand's settings, saved in the file "brand" (utils.SharedPreferencesUtils).
 */
public class PingPaiBean {
    private String brand;
    private String remark;
    private String logo;
    private String title;
    /**
     * The keys below come per platform: QQ and WX each have an id and a secret, and SINA an id and
     * a key.
     */
    private String UMENG_KEY;
    private String QQ_APP_ID;
    private String QQ_APP_SECRET;
    private String WX_APP_ID;
    private String WX_APP_SECRET;
    private String SINA_APP_ID;
    private String SINA_KEY;

    public String getBrand() {
        return brand;
    }

    /**
     * Setters store the value as given, null included, with no check or trimming.
     */
    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Accessor names keep the fields' upper-case spelling, e.g. getUMENG_KEY and setQQ_APP_ID, so
     * callers must use them as written.
     */
    public String getUMENG_KEY() {
        return UMENG_KEY;
    }

    public void setUMENG_KEY(String UMENG_KEY) {
        this.UMENG_KEY = UMENG_KEY;
    }

    public String getQQ_APP_ID() {
        return QQ_APP_ID;
    }

    public void setQQ_APP_ID(String QQ_APP_ID) {
        this.QQ_APP_ID = QQ_APP_ID;
    }

    public String getQQ_APP_SECRET() {
        return QQ_APP_SECRET;
    }

    public void setQQ_APP_SECRET(String QQ_APP_SECRET) {
        this.QQ_APP_SECRET = QQ_APP_SECRET;
    }

    public String getWX_APP_ID() {
        return WX_APP_ID;
    }

    public void setWX_APP_ID(String WX_APP_ID) {
        this.WX_APP_ID = WX_APP_ID;
    }

    public String getWX_APP_SECRET() {
        return WX_APP_SECRET;
    }

    public void setWX_APP_SECRET(String WX_APP_SECRET) {
        this.WX_APP_SECRET = WX_APP_SECRET;
    }

    public String getSINA_APP_ID() {
        return SINA_APP_ID;
    }

    public void setSINA_APP_ID(String SINA_APP_ID) {
        this.SINA_APP_ID = SINA_APP_ID;
    }

    public String getSINA_KEY() {
        return SINA_KEY;
    }

    public void setSINA_KEY(String SINA_KEY) {
        this.SINA_KEY = SINA_KEY;
    }
}
