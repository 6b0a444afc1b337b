package com.example.newenergy.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The app's WebView, as its layouts name it.
 */
public class MyWebView extends WebView {
    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
