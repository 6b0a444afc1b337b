package com.example.newenergy.labage.ui.activity;

import android.content.Context;
import android.content.Intent;

/**
 * An article's page: the in-app browser, with the article's share when asked.
 */
public class WebViewActivity extends BrowserActivity {

    /**
     * Shares use the title and, as thumb, pic; the share is recorded under articleId. shareTitle and
     * intro are not shown by this page.
     */
    public static void start(Context context, String title, String url, boolean share, String shareTitle,
                             String intro, String pic, String articleId) {
        Intent intent = new Intent(context, WebViewActivity.class)
                .putExtra(DEFAULT_TITLE, title)
                .putExtra(DEFAULT_URL, url)
                .putExtra(DEFAULT_SHARE, share)
                .putExtra(DEFAULT_HEAD_URL, pic)
                .putExtra(DEFAULT_ID, articleId);
        context.startActivity(intent);
    }
}
