/*
 * Plain data holder for user, dealer and display values, with one getter and one setter per field
 * and no other logic.
 */
package com.example.newenergy.base;

public class LoginBean {

    /**
     * city, province, uid and the two strategic fields are typed Object, so callers get no fixed
     * type and must check or cast what they read.
     */
    private Object city;
    /**
     * The three show_ int fields read as 0 when never set.
     */
    private int show_name;
    /**
     * Several fields start with a capital letter. Their setters assign them without this, which
     * works because the lowercase parameter names do not shadow them.
     */
    private String Usergroup;
    private String Truename;
    private String Openid;
    private String dealer_code;
    private int show_year;
    private Object uid;
    private String dealername;
    private Object province;
    private String Act;
    private int show_role;
    private String Username;
    private String Dealerno;
    private String Tel;
    private Object strategic_center;
    private Object strategic_area;
    private String dealer_id;
    private String Email;
    private String Store;

    public Object getCity() {
        return city;
    }

    /**
     * Setters store the value as given, with no checks or conversion, and null is accepted for
     * every non-int field.
     */
    public void setCity(Object city) {
        this.city = city;
    }

    public Object getStrategic_area() {
        return strategic_area;
    }

    public void setStrategic_area(Object strategic_area) {
        this.strategic_area = strategic_area;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public int getShow_name() {
        return show_name;
    }

    public void setShow_name(int show_name) {
        this.show_name = show_name;
    }

    public String getStore() {
        return Store;
    }

    public void setStore(String store) {
        Store = store;
    }

    public String getUsergroup() {
        return Usergroup;
    }

    public void setUsergroup(String usergroup) {
        Usergroup = usergroup;
    }

    public String getTruename() {
        return Truename;
    }

    public void setTruename(String truename) {
        Truename = truename;
    }

    public String getOpenid() {
        return Openid;
    }

    public void setOpenid(String openid) {
        Openid = openid;
    }

    public String getDealer_code() {
        return dealer_code;
    }

    public void setDealer_code(String dealer_code) {
        this.dealer_code = dealer_code;
    }

    public int getShow_year() {
        return show_year;
    }

    public void setShow_year(int show_year) {
        this.show_year = show_year;
    }

    public Object getUid() {
        return uid;
    }

    public void setUid(Object uid) {
        this.uid = uid;
    }

    public String getDealername() {
        return dealername;
    }

    public void setDealername(String dealername) {
        this.dealername = dealername;
    }

    public String getAct() {
        return Act;
    }

    public void setAct(String act) {
        Act = act;
    }

    public Object getProvince() {
        return province;
    }

    public void setProvince(Object province) {
        this.province = province;
    }

    public int getShow_role() {
        return show_role;
    }

    public void setShow_role(int show_role) {
        this.show_role = show_role;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getDealerno() {
        return Dealerno;
    }

    public void setDealerno(String dealerno) {
        Dealerno = dealerno;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public Object getStrategic_center() {
        return strategic_center;
    }

    public void setStrategic_center(Object strategic_center) {
        this.strategic_center = strategic_center;
    }

    public String getDealer_id() {
        return dealer_id;
    }

    public void setDealer_id(String dealer_id) {
        this.dealer_id = dealer_id;
    }
}
