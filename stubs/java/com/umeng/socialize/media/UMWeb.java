/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which can't be had here: a web page to
 * share (URL, title, thumbnail).
 */
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    public UMWeb(String url) {
        this.url = url;
    }
}
