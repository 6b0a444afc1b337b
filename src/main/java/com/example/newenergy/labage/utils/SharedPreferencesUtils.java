/*
 * Stores and reads app settings in SharedPreferences through one lazily created instance. Each
 * save/get pair works on its own preferences file: "usertoken", "userinfo", "fist", "userNP",
 * "shareSetting" and "shareTitleSelect". Callers pass a Context on every call. The getters return
 * fixed defaults when nothing has been stored yet. The sp and editor fields are reassigned by most
 * methods on every call, so they keep only the handle from the most recent call and carry no data
 * of their own.
 */
package com.example.newenergy.labage.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.newenergy.labage.bean.ShareSettingBean;
import com.example.newenergy.labage.bean.ShareTitleSelectBean;
import com.example.newenergy.labage.bean.Token;
import com.example.newenergy.labage.bean.UserBean;

/**
 * @Description: SharedPreferences封装（存-取）
 */
public class SharedPreferencesUtils {
    /**
     * Overwritten by most methods on each call; saveToken and getToken use locals instead.
     */
    private SharedPreferences sp; // 声明一个SharedPreferences成员变量
    private SharedPreferences.Editor editor; // 声明一个编辑器
    private static SharedPreferencesUtils instance;

    private SharedPreferencesUtils() {
    }

    /**
     * The instance is created on the first call and then reused for every later call.
     */
    public static SharedPreferencesUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesUtils();
        }
        return instance;
    }

    /**
     * 清除用户信息
     */
    public void clearLoginInfo(Context context) {
        // Clears only the "userNP" file, which holds mobile and password. The token in "usertoken"
        // and the profile in "userinfo" stay stored.
        context.getSharedPreferences("userNP", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /**
     * 存储Token数据
     */
    public void saveToken(Context context, Token token) {
        SharedPreferences sp = context.getSharedPreferences("usertoken", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("TOKEN", token.getToken());
        // commit writes synchronously and returns a success flag, which is not checked here.
        editor.commit();
    }

    /**
     * 取出Token数据
     */
    public Token getToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences("usertoken", Context.MODE_PRIVATE);
        Token token = new Token();
        // With no saved token the Token holds "" rather than null.
        token.setToken(sp.getString("TOKEN", ""));
        return token;
    }

    /**
     * 存储User数据
     */
    public void saveUser(Context context, UserBean user) {
        sp = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        editor = sp.edit();
        // These fourteen keys must match the ones getUser reads back. This "sign" key belongs to
        // the user profile in "userinfo" and is separate from the request sign.
        editor.putString("brand_name", user.getBrand_name());
        editor.putString("name", user.getName());
        editor.putString("mobile", user.getMobile());
        editor.putString("position", user.getPosition());
        editor.putString("avatar", user.getAvatar());
        editor.putInt("sex", user.getSex());
        editor.putInt("work_year", user.getWork_year());
        editor.putString("sign", user.getSign());
        editor.putString("wechat", user.getWechat());
        editor.putString("openid", user.getOpenid());
        editor.putInt("eid", user.getEid());
        editor.putString("address", user.getAddress());
        editor.putString("dealer_name", user.getDealer_name());
        editor.putInt("integral", user.getIntegral());
        editor.commit();
    }

    /**
     * 取出User数据
     */
    public UserBean getUser(Context context) {
        sp = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // Any field never saved comes back as "" for strings or 0 for ints.
        UserBean user = new UserBean();
        user.setBrand_name(sp.getString("brand_name", ""));
        user.setName(sp.getString("name", ""));
        user.setMobile(sp.getString("mobile", ""));
        user.setPosition(sp.getString("position", ""));
        user.setAvatar(sp.getString("avatar", ""));
        user.setSex(sp.getInt("sex", 0));
        user.setSign(sp.getString("sign", ""));
        user.setWechat(sp.getString("wechat", ""));
        user.setOpenid(sp.getString("openid", ""));
        user.setEid(sp.getInt("eid", 0));
        user.setWork_year(sp.getInt("work_year", 0));
        user.setAddress(sp.getString("address", ""));
        user.setDealer_name(sp.getString("dealer_name", ""));
        user.setIntegral(sp.getInt("integral", 0));
        return user;
    }

    //存储是否第一次运行的Boolean值
    public void saveIsFist(Context context, Boolean isFist) {
        sp = context.getSharedPreferences("fist", Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.putBoolean("FIST", isFist);
        editor.commit();
    }

    /**
     * 取出是否是第一次的Boolean值
     */
    public Boolean getIsFist(Context context) {
        sp = context.getSharedPreferences("fist", Context.MODE_PRIVATE);
        // Before any save this returns false.
        return sp.getBoolean("FIST", false);
    }

    /**
     * 存储用户账号和密码
     */
    public void saveMobileAndPassword(Context context, String phone, String password) {
        sp = context.getSharedPreferences("userNP", Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.putString("mobile", phone);
        editor.putString("password", password);
        // apply writes to disk asynchronously, unlike the commit used by the other savers.
        // SharedPreferences updates its in-memory values at once, so getMobile and getPassword see
        // the new values straight away.
        editor.apply();
    }

    /**
     * 取出账号
     */
    public String getMobile(Context context) {
        sp = context.getSharedPreferences("userNP", Context.MODE_PRIVATE);
        return sp.getString("mobile", "");
    }

    /**
     * 取出密码
     */
    public String getPassword(Context context) {
        sp = context.getSharedPreferences("userNP", Context.MODE_PRIVATE);
        return sp.getString("password", "");
    }

    //分享设置
    public void saveShareSetting(Context context, boolean tuan, boolean success, boolean title,boolean showPersonInfo) {
        sp = context.getSharedPreferences("shareSetting", Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.putBoolean("tuan", tuan);
        editor.putBoolean("success", success);
        editor.putBoolean("title", title);
        // The key is spelled "persionInfo", and getShareSetting reads it with the same spelling.
        editor.putBoolean("persionInfo", showPersonInfo);
        editor.commit();
    }

    public ShareSettingBean getShareSetting(Context context) {
        sp = context.getSharedPreferences("shareSetting", Context.MODE_PRIVATE);
        ShareSettingBean shareSettingBean = new ShareSettingBean();
        // All four options default to true until the user saves a choice.
        shareSettingBean.setTuan(sp.getBoolean("tuan",true));
        shareSettingBean.setSuccess(sp.getBoolean("success",true));
        shareSettingBean.setTitle(sp.getBoolean("title",true));
        shareSettingBean.setShowPersonInfo(sp.getBoolean("persionInfo",true));
        return shareSettingBean;
    }

    //分享文案开头
    public void saveShareTitleSelect(Context context, boolean first, boolean two, boolean three) {
        sp = context.getSharedPreferences("shareTitleSelect", Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.putBoolean("first", first);
        editor.putBoolean("two", two);
        editor.putBoolean("three", three);
        editor.commit();
    }

    public ShareTitleSelectBean getShareTitleSelect(Context context) {
        sp = context.getSharedPreferences("shareTitleSelect", Context.MODE_PRIVATE);
        ShareTitleSelectBean shareTitleSelectBean = new ShareTitleSelectBean();
        // Defaults select only the first option, with two and three off.
        shareTitleSelectBean.setFirst(sp.getBoolean("first",true));
        shareTitleSelectBean.setTwo(sp.getBoolean("two",false));
        shareTitleSelectBean.setThree(sp.getBoolean("three",false));
        return shareTitleSelectBean;
    }

}
