/*
 * Opens web pages in the app's browser screen through ARouter. The two page helpers build an
 * address from NetContent.H5BASEURL, a page path and a query with the current token, timestamp and
 * sign. They pass it, with a title, to the general router method.
 */
package com.example.newenergy.labage.utils;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.newenergy.utils.NetContent;

/**
 * Routes to the in-app browser (/web/BrowserActivity).
 */
public class ARouteUtils {

    public static void ARouteToBrowserActivity(Context context, String title, String url, String headUrl, String id, boolean share) {
        // The extras' keys (title, url, headurl, id, share) are what the browser screen reads;
        // navigation starts it from the given context.
        ARouter.getInstance().build("/web/BrowserActivity")
                .withString("title", title)
                .withString("url", url)
                .withString("headurl", headUrl)
                .withString("id", id)
                .withBoolean("share", share)
                .navigation(context);
    }

    /** The "say" page where the user publishes a post. */
    public static void ARouteToPublicSay(Context context) {
        ARouteToBrowserActivity(context, "发布说说", NetContent.H5BASEURL + "saas/publicSay.html" + query(), null, null, false);
    }

    /** The "say" page with the user's own posts. */
    public static void ARouteToSayMe(Context context) {
        ARouteToBrowserActivity(context, "我的说说", NetContent.H5BASEURL + "saas/sayMe.html" + query(), null, null, false);
    }

    private static String query() {
        com.example.newenergy.labage.bean.NetParamBean p = NetParam.getNetParam();
        // A fresh NetParam is read on each call, so each link carries the time at which it was
        // built.
        return "?token=" + p.getToken() + "&timestamp=" + p.getTimestamp() + "&sign=" + p.getSign();
    }
}
