/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which can't be had here: the share
 * settings this app sets.
 */
package com.umeng.socialize;

public class UMShareConfig {
    boolean needAuthOnGetUserInfo;

    public void isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
    }
}
