/*
 * Stand-in for the Umeng share SDK's ShareAction (com.umeng.socialize), which can't be had here (a
 * sharing service). share() answers as the service does when the platform accepts the share:
 * onStart, then onResult for that platform; it records each share in ShareAction.last (platform and
 * media) so a test can read what was shared. open() shows the share board, a list of the display
 * platforms, and hands the one picked to the board callback.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    /** One share handed to the service. */
    public static class Shared {
        public final SHARE_MEDIA platform;
        public final BaseMediaObject media;

        Shared(SHARE_MEDIA platform, BaseMediaObject media) {
            this.platform = platform;
            this.media = media;
        }
    }

    /** The last share made in this process, or null. */
    public static volatile Shared last;

    /** A platform shown on the share board. */
    public static class SnsPlatform {
        public final SHARE_MEDIA mPlatform;
        public final String mShowWord;

        SnsPlatform(SHARE_MEDIA platform) {
            mPlatform = platform;
            mShowWord = platform.getShowWord();
        }
    }

    public interface ShareBoardlistener {
        void onclick(SnsPlatform snsPlatform, SHARE_MEDIA media);
    }

    private final Activity activity;
    private SHARE_MEDIA platform;
    private BaseMediaObject media;
    private UMShareListener callback;
    private SHARE_MEDIA[] displayList = SHARE_MEDIA.values();
    private ShareBoardlistener boardListener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList = platforms;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        boardListener = listener;
        return this;
    }

    public void share() {
        SHARE_MEDIA target = platform;
        last = new Shared(target, media);
        if (callback == null) return;
        UMShareListener listener = callback;
        listener.onStart(target);
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(target));
    }

    /** Shows the share board; picking a platform goes to the board callback, or shares to it. */
    public void open() {
        String[] words = new String[displayList.length];
        for (int i = 0; i < words.length; i++) words[i] = displayList[i].getShowWord();
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(words, (dialog, which) -> {
                    SHARE_MEDIA picked = displayList[which];
                    if (boardListener != null) {
                        boardListener.onclick(new SnsPlatform(picked), picked);
                    } else {
                        setPlatform(picked).share();
                    }
                })
                .show();
    }
}
