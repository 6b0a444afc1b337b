/*
 * Keeps a list of saved login accounts as a JSON string in a file named by
 * Constant.DEFAULT_ACCOUNT_LIST_NAME. getAccountInfo reads the list, and each save method writes
 * the whole list back. saveAddAccount and refreshAccount both put the given account first, drop
 * other entries with the same account string, and cut the list to the limit; saveAccount writes
 * its list unchanged.
 */
package com.example.newenergy.labage.other;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.example.newenergy.labage.Constant;
import com.example.newenergy.labage.bean.Account;
import com.example.newenergy.labage.utils.JSONUtils;
import com.example.newenergy.labage.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountHelper {
    public static final int DEFAULT_MAX_ACCOUNT_NUMBER = 6;//最大保存账号数量

    /**
     * fastjson's parseArray returns null for null or empty text, so callers must handle a null
     * result, as saveAddAccount does.
     */
    public static List<Account> getAccountInfo(Context mContext){
        String jsonString = JSONUtils.loadJson(mContext, Constant.DEFAULT_ACCOUNT_LIST_NAME);//从文件加载json字符
        return JSON.parseArray(jsonString, Account.class);//json转对象
    }

    //账号保存。保存6个账户信息，并且会覆盖重复账号
    public static void saveAddAccount(Context mContext, Account mAccount){
        List<Account> userInfo = getAccountInfo(mContext);
        List<Account> userInfoList = new ArrayList<>();
        if (userInfo == null){
            userInfo = new ArrayList<>();
        }
        LogUtils.d("account size"+userInfo.size());
        for (int i = 0; i < userInfo.size(); i++) {
            Account saved = userInfo.get(i);
            LogUtils.d("account mobile"+saved.getAccount());
            // Matching is by the account string, so saving an account already present replaces its
            // older entry instead of adding a duplicate.
            if (saved.getAccount().equals(mAccount.getAccount())){
                userInfo.remove(i);
            }
        }
        // The new account goes first and older entries follow, so index 0 is always the most
        // recently saved account.
        userInfoList.add(mAccount);
        userInfoList.addAll(userInfo);
        // At most one entry is added per call, so removing the single element at index 6 is
        // enough: with six saved accounts and a new one the list reaches seven, and the seventh,
        // the oldest, is dropped.
        if (userInfoList.size() > DEFAULT_MAX_ACCOUNT_NUMBER){
            userInfoList.remove(DEFAULT_MAX_ACCOUNT_NUMBER);
        }
        String jsonStr = JSONUtils.Object2Json(userInfoList);//对象转json

        LogUtils.d(jsonStr);
        JSONUtils.saveJson(mContext, jsonStr, Constant.DEFAULT_ACCOUNT_LIST_NAME);//以文件形式保存json字符串
    }

    /**
     * Writes the given list as it is, with no deduplication, reordering or size limit.
     */
    public static void saveAccount(Context mContext, List<Account> list){
        String jsonStr = JSONUtils.Object2Json(list);

        LogUtils.d(jsonStr);
        JSONUtils.saveJson(mContext, jsonStr, Constant.DEFAULT_ACCOUNT_LIST_NAME);//以文件形式保存json字符串
    }


    //用户信息可能会修改，所以刷新
    public static void refreshAccount(Context mContext, Account mAccount, List<Account> list){
        // The updated account takes its old entry's place in front; the others keep their order,
        // and a list past the limit drops its oldest entry, as saveAddAccount does.
        List<Account> userInfoList = new ArrayList<>();
        userInfoList.add(mAccount);
        for (Account account : list) {
            if (!account.getAccount().equals(mAccount.getAccount())) {
                userInfoList.add(account);
            }
        }
        if (userInfoList.size() > DEFAULT_MAX_ACCOUNT_NUMBER){
            userInfoList.remove(DEFAULT_MAX_ACCOUNT_NUMBER);
        }
        String jsonStr = JSONUtils.Object2Json(userInfoList);

        LogUtils.d(jsonStr);
        JSONUtils.saveJson(mContext, jsonStr, Constant.DEFAULT_ACCOUNT_LIST_NAME);
    }
}
