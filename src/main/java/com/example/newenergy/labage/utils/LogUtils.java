/*
 * Debug logging under a fixed tag or a given one; a null message is logged as the text null.
 */
package com.example.newenergy.labage.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "labage";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
