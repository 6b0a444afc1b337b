/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which can't be had here: an image to share,
 * given by URL, bitmap or drawable resource.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {
    private Bitmap bitmap;
    private int resId;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getResId() {
        return resId;
    }
}
