/*
 * Replacement for the Weibo SDK's UIUtils (com.sina.weibo.sdk.utils), which no registry serves:
 * only the dp-to-pixel conversion this app calls.
 */
package com.sina.weibo.sdk.utils;

import android.content.Context;

public class UIUtils {
    public static int dip2px(int dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
