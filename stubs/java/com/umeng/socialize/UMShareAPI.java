/*
 * Stand-in for the Umeng share SDK's UMShareAPI (com.umeng.socialize), which can't be had here (a
 * sharing service). getPlatformInfo answers as a signed-in platform would: onStart, then onComplete
 * with this device's user of that platform (an openid made once per run, a uid and a name).
 * There is never a pending result from another app, so onActivityResult has nothing to do.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    /** The action code reported for getPlatformInfo. */
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    private final Map<SHARE_MEDIA, String> openids = new HashMap<>();
    private UMShareConfig config = new UMShareConfig();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String openid = openids.computeIfAbsent(platform, p -> UUID.randomUUID().toString().replace("-", ""));
        Map<String, String> data = new HashMap<>();
        data.put("openid", openid);
        data.put("uid", openid);
        data.put("name", platform.getShowWord() + "用户");
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(platform, ACTION_GET_PROFILE, data));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
