/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which can't be had here: what every kind
 * of shared media has (a URL, a title, a thumbnail). The getters let a test read what was shared.
 */
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    protected String url;
    protected String title;
    protected UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public UMImage getThumb() {
        return thumb;
    }
}
