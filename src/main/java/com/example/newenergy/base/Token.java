/*
 * Holds the signed-in user's session together with one brand's settings, with no logic beyond
 * plain accessors. Every field has a setter, but only token, phone and type have getters, so the
 * rest can be written here and not read back through this class. The eleven brand fields match
 * PingPaiBean's names one for one.
 */
package com.example.newenergy.base;

/**
 * The marketing tool's saved session (utils.SharedPreferencesUtils, file "usertoken").
 */
public class Token {
    private String token;
    /**
     * Read through getPhone by ActivityQRcodeActivity and IntentionPersonActivity, which send it
     * with their requests.
     */
    private String phone;
    private String pwd;
    private String roleName;
    private String userName;
    /**
     * roleType and type are separate ints; only type has a getter.
     */
    private int roleType;
    private int type;
    private String orgId;
    private String roleId;
    private String userId;
    private String dealerName;
    /**
     * The brand fields start here, mixed with remark, title, logo and brand; their setters keep
     * the upper-case spelling, e.g. setQQ_APP_SECRET.
     */
    private String QQ_APP_SECRET;
    private String WX_APP_ID;
    private String remark;
    private String SINA_APP_ID;
    private String SINA_KEY;
    private String title;
    private String UMENG_KEY;
    private String QQ_APP_ID;
    private String WX_APP_SECRET;
    private String logo;
    private String brand;

    public String getToken() {
        return token;
    }

    /**
     * Each setter stores its argument as given, null included.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public void setQQ_APP_SECRET(String QQ_APP_SECRET) {
        this.QQ_APP_SECRET = QQ_APP_SECRET;
    }

    public void setWX_APP_ID(String WX_APP_ID) {
        this.WX_APP_ID = WX_APP_ID;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSINA_APP_ID(String SINA_APP_ID) {
        this.SINA_APP_ID = SINA_APP_ID;
    }

    public void setSINA_KEY(String SINA_KEY) {
        this.SINA_KEY = SINA_KEY;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUMENG_KEY(String UMENG_KEY) {
        this.UMENG_KEY = UMENG_KEY;
    }

    public void setQQ_APP_ID(String QQ_APP_ID) {
        this.QQ_APP_ID = QQ_APP_ID;
    }

    public void setWX_APP_SECRET(String WX_APP_SECRET) {
        this.WX_APP_SECRET = WX_APP_SECRET;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
