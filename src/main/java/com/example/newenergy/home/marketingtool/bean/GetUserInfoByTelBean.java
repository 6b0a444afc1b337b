/*
 * Holds a user record in two levels: the outer bean wraps one UserInfoBean, and the nested class
 * keeps its values in private fields. Every field is read and written only through a plain getter
 * and setter, with no checks, defaults or conversion. Setters store exactly the reference they are
 * given, so an object passed in and changed later is seen changed through the bean too. Instances
 * share no state with one another.
 */
package com.example.newenergy.home.marketingtool.bean;

public class GetUserInfoByTelBean {

    /**
     * Null until setUserInfo is called, and getUserInfo returns it unchanged, so callers must
     * check for null before reading any inner value.
     */
    private UserInfoBean userInfo;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Static nested class, so it can be created on its own without an outer instance and keeps no
     * link back to the wrapper.
     */
    public static class UserInfoBean {

        /**
         * Numeric fields are int primitives. When never set they read as 0, which cannot be told
         * apart from a real value of 0.
         */
        private int id;
        private int role_id;
        /**
         * Text fields start as null and stay null until set, and their getters hand back null in
         * that case rather than any placeholder.
         */
        private String usermobile;
        /**
         * Typed as Object, so any value can be stored here. Readers must check the runtime type
         * before casting, since nothing in this class constrains it.
         */
        private Object department;
        private String dealer_name;
        private String dealer_id;
        private String username;
        private String weixinname;
        /**
         * Kept as a String, so any arithmetic on it needs a parse by the caller, and that parse
         * fails on text that is not a number.
         */
        private String workyear;
        private String headpic;
        private String worksign;
        /**
         * Time-like values such as this and last_login_time are plain Strings. No parsing or
         * format check happens here.
         */
        private String addtime;
        private String active;
        private String act;
        private String last_login_time;
        /**
         * The show_ flags are ints with no range check, so their setters accept any int, not just
         * 0 or 1.
         */
        private int show_name;
        private int show_role;
        private int show_year;
        private Object user_type;
        private String password;
        private int brand;
        private Object role_id_level2;
        private String shopcode;
        private int status;
        private String appraise;
        private String shopactivities;
        private String sellingbrands;
        private String sellingcar;
        private String shopaddress;
        private String uid;
        private String city;
        private String province;
        private String area;

        /**
         * These accessors come before the sex field they use. Java allows members in any order, so
         * they refer to the field declared below.
         */
        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        /**
         * An int like the other numeric fields, so it reads 0 until set.
         */
        private int sex;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Accessor names keep the snake_case of their fields, for example getRole_id for role_id.
         * A rename must change the field, getter and setter together.
         */
        public int getRole_id() {
            return role_id;
        }

        public void setRole_id(int role_id) {
            this.role_id = role_id;
        }

        public String getUsermobile() {
            return usermobile;
        }

        public void setUsermobile(String usermobile) {
            this.usermobile = usermobile;
        }

        public String getDealer_name() {
            return dealer_name;
        }

        public void setDealer_name(String dealer_name) {
            this.dealer_name = dealer_name;
        }

        public String getDealer_id() {
            return dealer_id;
        }

        public void setDealer_id(String dealer_id) {
            this.dealer_id = dealer_id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getWeixinname() {
            return weixinname;
        }

        public void setWeixinname(String weixinname) {
            this.weixinname = weixinname;
        }

        public String getWorkyear() {
            return workyear;
        }

        public void setWorkyear(String workyear) {
            this.workyear = workyear;
        }

        public String getHeadpic() {
            return headpic;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public String getWorksign() {
            return worksign;
        }

        public void setWorksign(String worksign) {
            this.worksign = worksign;
        }

        /**
         * Returns the stored Object itself, not a copy, so changes made through the returned
         * reference also show up in this bean.
         */
        public Object getDepartment() {
            return department;
        }

        public void setDepartment(Object department) {
            this.department = department;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getActive() {
            return active;
        }

        public void setActive(String active) {
            this.active = active;
        }

        public String getAct() {
            return act;
        }

        public void setAct(String act) {
            this.act = act;
        }

        public String getLast_login_time() {
            return last_login_time;
        }

        public void setLast_login_time(String last_login_time) {
            this.last_login_time = last_login_time;
        }

        public int getShow_name() {
            return show_name;
        }

        public void setShow_name(int show_name) {
            this.show_name = show_name;
        }

        public int getShow_role() {
            return show_role;
        }

        public void setShow_role(int show_role) {
            this.show_role = show_role;
        }

        public int getShow_year() {
            return show_year;
        }

        public void setShow_year(int show_year) {
            this.show_year = show_year;
        }

        /**
         * Like department, an untyped Object that is passed through as is in both directions.
         */
        public Object getUser_type() {
            return user_type;
        }

        public void setUser_type(Object user_type) {
            this.user_type = user_type;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public int getBrand() {
            return brand;
        }

        public void setBrand(int brand) {
            this.brand = brand;
        }

        public Object getRole_id_level2() {
            return role_id_level2;
        }

        public void setRole_id_level2(Object role_id_level2) {
            this.role_id_level2 = role_id_level2;
        }

        public String getShopcode() {
            return shopcode;
        }

        public void setShopcode(String shopcode) {
            this.shopcode = shopcode;
        }

        /**
         * status is an int with no range check, and any value is stored as given.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getAppraise() {
            return appraise;
        }

        public void setAppraise(String appraise) {
            this.appraise = appraise;
        }

        public String getShopactivities() {
            return shopactivities;
        }

        public void setShopactivities(String shopactivities) {
            this.shopactivities = shopactivities;
        }

        public String getSellingbrands() {
            return sellingbrands;
        }

        public void setSellingbrands(String sellingbrands) {
            this.sellingbrands = sellingbrands;
        }

        public String getSellingcar() {
            return sellingcar;
        }

        public void setSellingcar(String sellingcar) {
            this.sellingcar = sellingcar;
        }

        public String getShopaddress() {
            return shopaddress;
        }

        public void setShopaddress(String shopaddress) {
            this.shopaddress = shopaddress;
        }

        /**
         * uid is a String held apart from the int id. The two are set independently, and nothing
         * here keeps them consistent.
         */
        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        /**
         * city, province and area are independent Strings. Setting one never fills or clears the
         * others.
         */
        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }
    }
}
