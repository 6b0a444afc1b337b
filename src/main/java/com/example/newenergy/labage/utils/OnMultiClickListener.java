package com.example.newenergy.labage.utils;

import android.os.SystemClock;
import android.view.View;

/** A click listener that ignores a click coming within a second of the last one it took. */
public abstract class OnMultiClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 1000;
    private long lastClick = -MIN_INTERVAL;

    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (now - lastClick >= MIN_INTERVAL) {
            lastClick = now;
            onMultiClick(v);
        }
    }
}
