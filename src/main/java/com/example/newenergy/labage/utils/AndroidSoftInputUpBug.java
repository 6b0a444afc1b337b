package com.example.newenergy.labage.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Keeps the content above the soft keyboard where adjustResize does not (full-screen windows):
 * the content view's height follows the window's visible part.
 */
public class AndroidSoftInputUpBug {
    private final View child;
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidSoftInputUpBug(activity);
    }

    private AndroidSoftInputUpBug(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        child = content.getChildAt(0);
        child.getViewTreeObserver().addOnGlobalLayoutListener(this::resize);
    }

    private void resize() {
        Rect visible = new Rect();
        child.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.bottom - visible.top;
        if (usableHeight == usableHeightPrevious) {
            return;
        }
        usableHeightPrevious = usableHeight;
        int fullHeight = child.getRootView().getHeight();
        ViewGroup.LayoutParams params = child.getLayoutParams();
        // A keyboard takes more than a quarter of the screen; anything less is the status bar.
        params.height = fullHeight - usableHeight > fullHeight / 4 ? usableHeight : ViewGroup.LayoutParams.MATCH_PARENT;
        child.requestLayout();
    }
}
