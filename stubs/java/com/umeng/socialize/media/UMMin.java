/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which can't be had here: a WeChat
 * mini-program card to share (fallback web URL, title, thumbnail, page path, program id).
 */
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {
    private String path;
    private String userName;

    public UMMin(String url) {
        this.url = url;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPath() {
        return path;
    }

    public String getUserName() {
        return userName;
    }
}
