/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which can't be had here: the platforms
 * this app shares to.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"), WEIXIN_CIRCLE("朋友圈"), QQ("QQ"), QZONE("QQ空间"), SINA("新浪微博");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    public String getShowWord() {
        return showWord;
    }
}
