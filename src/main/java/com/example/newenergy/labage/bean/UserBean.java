/*
 * Holds the employee profile as a fully mutable bean: every field has both a getter and a setter.
 * A caller can therefore update values in place after reading them, such as name, avatar or
 * address after an edit. Text fields are Strings and are null until set. sex, work_year, eid and
 * integral are ints and read 0 until set, so a 0 here cannot be told apart from a value that was
 * never given.
 */
package com.example.newenergy.labage.bean;

/**
 * The signed-in employee as labage/employee/info returns it.
 */
public class UserBean {
    private String brand_name;
    private String name;
    private String mobile;
    private String position;
    private String avatar;
    /**
     * An int code. The class attaches no meaning to its values.
     */
    private int sex;
    private int work_year;
    /**
     * A String kept as given; nothing in the class reads or checks it.
     */
    private String sign;
    private String wechat;
    private String openid;
    private int eid;
    private String address;
    private String dealer_name;
    private int integral;

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getWork_year() {
        return work_year;
    }

    public void setWork_year(int work_year) {
        this.work_year = work_year;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public int getEid() {
        return eid;
    }

    public void setEid(int eid) {
        this.eid = eid;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDealer_name() {
        return dealer_name;
    }

    public void setDealer_name(String dealer_name) {
        this.dealer_name = dealer_name;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
