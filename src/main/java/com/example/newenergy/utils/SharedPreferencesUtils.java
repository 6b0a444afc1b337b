/*
 * Persists the login session, user profile, brand settings, location and a few single values in
 * separate private Android SharedPreferences files, one file per concern, and rebuilds them into
 * bean objects on read. Each save opens its file, puts every field through one editor and commits.
 * Reads fall back to "" for strings and -1 for the two int fields, so a read always returns a
 * filled-in object even when nothing was saved. The token and brand files share many key names but
 * are written and read independently. hasUserInfo is built on getToken, which also takes the phone
 * from another utility's stored user instead of this file.
 */
package com.example.newenergy.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.example.newenergy.base.LoginBean;
import com.example.newenergy.base.Token;
import com.example.newenergy.home.marketingtool.bean.PingPaiBean;

import java.util.HashMap;
import java.util.Map;

public class SharedPreferencesUtils {
    /**
     * Lazily created single instance; the class keeps no other state, so every result depends only
     * on the Context's preference files.
     */
    private static SharedPreferencesUtils instance;

    private SharedPreferencesUtils() {
    }

    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static SharedPreferencesUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesUtils();
        }
        return instance;
    }

    /**
     * Writes the whole login session into the "usertoken" file in one commit, each argument under
     * its own key and the two ints under ROLETYPE and TYPE. The key names must match the ones
     * getToken reads, and clearToken removes all of them together.
     */
    public void saveToken(Context mContext, String token, String phone, String pwd,
                          String roleName, String userName, int roleType, int type, String orgId,
                          String roleId, String userId, String dealerName, String QQ_APP_SECRET,
                          String WX_APP_ID, String remark, String SINA_APP_ID, String SINA_KEY,
                          String title, String UMENG_KEY, String QQ_APP_ID, String WX_APP_SECRET,
                          String logo, String brand) {
        SharedPreferences shareSP = mContext.getSharedPreferences("usertoken", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = shareSP.edit();//获取编辑器
        editor.putString("TOKEN", token);
        editor.putString("PHONE", phone);
        editor.putString("PWD", pwd);
        editor.putString("ROLENAME", roleName);
        editor.putString("USERNAME", userName);
        editor.putInt("ROLETYPE", roleType);
        editor.putInt("TYPE", type);
        editor.putString("orgId", orgId);
        editor.putString("roleId", roleId);
        editor.putString("userId", userId);
        editor.putString("dealerName", dealerName);
        editor.putString("QQ_APP_SECRET", QQ_APP_SECRET);
        editor.putString("WX_APP_ID", WX_APP_ID);
        editor.putString("remark", remark);
        editor.putString("SINA_APP_ID", SINA_APP_ID);
        editor.putString("SINA_KEY", SINA_KEY);
        editor.putString("title", title);
        editor.putString("UMENG_KEY", UMENG_KEY);
        editor.putString("QQ_APP_ID", QQ_APP_ID);
        editor.putString("WX_APP_SECRET", WX_APP_SECRET);
        editor.putString("logo", logo);
        editor.putString("brand", brand);
        // commit writes synchronously before returning, so a getToken call made right after sees
        // the new values.
        editor.commit(); // 提交修改
    }

    /**
     * Stores the bean's ten fields in the "userinfo" file; getUser reads the same keys back, with
     * Dealer_code kept under "dealerCode".
     */
    public void saveUser(Context mContext, LoginBean loginBean) {
        SharedPreferences shareSP = mContext.getSharedPreferences("userinfo", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = shareSP.edit();//获取编辑器
        editor.putString("Act", loginBean.getAct());
        editor.putString("Email", loginBean.getEmail());
        editor.putString("Username", loginBean.getUsername());
        editor.putString("Dealerno", loginBean.getDealerno());
        editor.putString("Store", loginBean.getStore());
        editor.putString("Tel", loginBean.getTel());
        editor.putString("Usergroup", loginBean.getUsergroup());
        editor.putString("Truename", loginBean.getTruename());
        editor.putString("Openid", loginBean.getOpenid());
        editor.putString("dealerCode", loginBean.getDealer_code());
        editor.commit(); // 提交修改
    }


    /**
     * Stores one string under FIST in its own file; hasfistInfo tests whether that value is empty.
     */
    public void savefistInfo(Context mContext, String fistInfo) {
        SharedPreferences shareSP = mContext.getSharedPreferences("fist", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = shareSP.edit();//获取编辑器
        editor.putString("FIST", fistInfo);
        editor.commit(); // 提交修改
    }

    /**
     * Returns "" when nothing has been saved yet.
     */
    public String getfistInfo(Context mContext) {
        SharedPreferences shareSP = mContext.getSharedPreferences("fist", mContext.MODE_PRIVATE);
        return shareSP.getString("FIST", "");
    }

    /**
     * Kept in its own "pwd" file, apart from usertoken, so clearToken leaves it in place.
     */
    public void savePwd(Context mContext, String pwd) {
        SharedPreferences shareSP = mContext.getSharedPreferences("pwd", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = shareSP.edit();//获取编辑器
        editor.putString("pwd", pwd);
        editor.commit(); // 提交修改
    }

    public String getPwd(Context mContext) {
        SharedPreferences shareSP = mContext.getSharedPreferences("pwd", mContext.MODE_PRIVATE);
        return shareSP.getString("pwd", "");
    }

    /**
     * Also in a separate file, so the remembered user name survives clearToken.
     */
    public void saveUserName(Context mContext, String userName) {
        SharedPreferences shareSP = mContext.getSharedPreferences("username", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = shareSP.edit();//获取编辑器
        editor.putString("username", userName);
        editor.commit(); // 提交修改
    }

    public String getUserName(Context mContext) {
        SharedPreferences shareSP = mContext.getSharedPreferences("username", mContext.MODE_PRIVATE);
        return shareSP.getString("username", "");
    }

    /**
     * Returns true only when the stored value is empty: before any savefistInfo call getfistInfo
     * gives "" and this returns true; after savefistInfo(ctx, "x") it returns false, and saving ""
     * makes it true again.
     */
    public boolean hasfistInfo(Context mContext) {
        String fistInfo = getfistInfo(mContext);
        if (!fistInfo.equals("")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Empties every key in usertoken at once, so getToken afterwards yields "" and -1 defaults and
     * hasUserInfo becomes false; the userinfo, brand, pwd, username, fist and location files are
     * left untouched.
     */
    public void clearToken(Context mContext) {
        SharedPreferences shareSP = mContext.getSharedPreferences("usertoken", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = shareSP.edit();//获取编辑器
        editor.clear();
        editor.commit(); // 提交修改
    }

    /**
     * Rebuilds a Token from usertoken with "" for missing strings and -1 for missing ints;
     * hasUserInfo relies on those defaults to recognise an absent session.
     */
    public Token getToken(Context mContext) {
        Token token = new Token();
        SharedPreferences shareSP = mContext.getSharedPreferences("usertoken", mContext.MODE_PRIVATE);
        token.setToken(shareSP.getString("TOKEN", ""));
        // The labage login never calls saveToken here: the signed-in phone is the labage user's.
        token.setPhone(com.example.newenergy.labage.utils.SharedPreferencesUtils.getInstance().getUser(mContext).getMobile());
        token.setPwd(shareSP.getString("PWD", ""));
        token.setRoleName(shareSP.getString("ROLENAME", ""));
        token.setUserName(shareSP.getString("USERNAME", ""));
        // -1 stands for never saved, so a role type or type actually stored as -1 reads the same
        // as a missing one.
        token.setRoleType(shareSP.getInt("ROLETYPE", -1));
        token.setType(shareSP.getInt("TYPE", -1));
        token.setOrgId(shareSP.getString("orgId", ""));
        token.setRoleId(shareSP.getString("roleId", ""));
        token.setUserId(shareSP.getString("userId", ""));
        token.setDealerName(shareSP.getString("dealerName", ""));
        token.setQQ_APP_SECRET(shareSP.getString("QQ_APP_SECRET", ""));
        token.setWX_APP_ID(shareSP.getString("WX_APP_ID", ""));
        token.setRemark(shareSP.getString("remark", ""));
        token.setSINA_APP_ID(shareSP.getString("SINA_APP_ID", ""));
        token.setSINA_KEY(shareSP.getString("SINA_KEY", ""));
        token.setTitle(shareSP.getString("title", ""));
        token.setUMENG_KEY(shareSP.getString("UMENG_KEY", ""));
        token.setQQ_APP_ID(shareSP.getString("QQ_APP_ID", ""));
        token.setWX_APP_SECRET(shareSP.getString("WX_APP_SECRET", ""));
        token.setLogo(shareSP.getString("logo", ""));
        token.setBrand(shareSP.getString("brand", ""));
        return token;
    }


    /**
     * Coordinates are kept as strings, so no parsing or range checking happens here.
     */
    public void saveLocation(Context mContext, String latitude, String longitude) {
        SharedPreferences shareSP = mContext.getSharedPreferences("location", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = shareSP.edit();//获取编辑器
        editor.putString("latitude", latitude);
        editor.putString("longitude", longitude);
        editor.commit(); // 提交修改
    }

    /**
     * Returns a new map holding exactly the two keys, each "" if never saved.
     */
    public Map<String, String> getLocation(Context mContext) {
        SharedPreferences shareSP = mContext.getSharedPreferences("location", mContext.MODE_PRIVATE);
        Map<String, String> map = new HashMap<>();
        map.put("latitude", shareSP.getString("latitude", ""));
        map.put("longitude", shareSP.getString("longitude", ""));
        return map;
    }

    /**
     * Mirrors saveUser key by key; a new LoginBean is returned even when nothing was stored, so a
     * missing user shows up as empty fields, not as null.
     */
    public LoginBean getUser(Context mContext) {
        LoginBean loginBean = new LoginBean();
        SharedPreferences shareSP = mContext.getSharedPreferences("userinfo", mContext.MODE_PRIVATE);
        loginBean.setAct(shareSP.getString("Act", ""));
        loginBean.setEmail(shareSP.getString("Email", ""));
        loginBean.setUsername(shareSP.getString("Username", ""));
        loginBean.setDealerno(shareSP.getString("Dealerno", ""));
        loginBean.setStore(shareSP.getString("Store", ""));
        loginBean.setTel(shareSP.getString("Tel", ""));
        loginBean.setUsergroup(shareSP.getString("Usergroup", ""));
        loginBean.setTruename(shareSP.getString("Truename", ""));
        loginBean.setOpenid(shareSP.getString("Openid", ""));
        loginBean.setDealer_code(shareSP.getString("dealerCode", ""));
        return loginBean;
    }

    /**
     * Writes the brand settings to their own "brand" file; although the key names repeat ones in
     * usertoken, the files are separate, so this does not change what getToken returns.
     */
    public void saveBrand(Context mContext, PingPaiBean pingPaiBean) {
        SharedPreferences shareSP = mContext.getSharedPreferences("brand", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = shareSP.edit();//获取编辑器
        editor.putString("brand", pingPaiBean.getBrand());
        editor.putString("remark", pingPaiBean.getRemark());
        editor.putString("logo", pingPaiBean.getLogo());
        editor.putString("title", pingPaiBean.getTitle());
        editor.putString("UMENG_KEY", pingPaiBean.getUMENG_KEY());
        editor.putString("QQ_APP_ID", pingPaiBean.getQQ_APP_ID());
        editor.putString("QQ_APP_SECRET", pingPaiBean.getQQ_APP_SECRET());
        editor.putString("WX_APP_ID", pingPaiBean.getWX_APP_ID());
        editor.putString("WX_APP_SECRET", pingPaiBean.getWX_APP_SECRET());
        editor.putString("SINA_APP_ID", pingPaiBean.getSINA_APP_ID());
        editor.putString("SINA_KEY", pingPaiBean.getSINA_KEY());
        editor.commit(); // 提交修改
    }

    /**
     * Reads back the eleven keys saveBrand writes, each defaulting to "" when the brand was never
     * saved.
     */
    public PingPaiBean getBrand(Context mContext) {
        SharedPreferences shareSP = mContext.getSharedPreferences("brand", mContext.MODE_PRIVATE);
        PingPaiBean pingPaiBean = new PingPaiBean();
        pingPaiBean.setBrand(shareSP.getString("brand", ""));
        pingPaiBean.setRemark(shareSP.getString("remark", ""));
        pingPaiBean.setLogo(shareSP.getString("logo", ""));
        pingPaiBean.setTitle(shareSP.getString("title", ""));
        pingPaiBean.setUMENG_KEY(shareSP.getString("UMENG_KEY", ""));
        pingPaiBean.setQQ_APP_ID(shareSP.getString("QQ_APP_ID", ""));
        pingPaiBean.setQQ_APP_SECRET(shareSP.getString("QQ_APP_SECRET", ""));
        pingPaiBean.setWX_APP_ID(shareSP.getString("WX_APP_ID", ""));
        pingPaiBean.setWX_APP_SECRET(shareSP.getString("WX_APP_SECRET", ""));
        pingPaiBean.setSINA_APP_ID(shareSP.getString("SINA_APP_ID", ""));
        pingPaiBean.setSINA_KEY(shareSP.getString("SINA_KEY", ""));
        return pingPaiBean;
    }

    /**
     * True only when a non-empty TOKEN and a TYPE other than -1 were stored: a session saved with
     * token "abc" and type 0 gives true, while after clearToken both fall back to defaults and it
     * gives false. getToken always returns a new object, so the null check never decides the
     * result.
     */
    public boolean hasUserInfo(Context mContext) {
        Token token = getToken(mContext);
        if (token != null && !TextUtils.isEmpty(token.getToken()) && token.getType() != -1) {
            return true;
        }
        return false;

    }


}
