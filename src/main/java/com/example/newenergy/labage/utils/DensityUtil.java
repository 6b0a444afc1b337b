/*
 * Converts dp to pixels and reads the screen size from the default display.
 */
package com.example.newenergy.labage.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class DensityUtil {
    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 is 27.5, giving 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The screen's width (x) and height (y) in pixels. */
    public static Point getScreenSize(Context context) {
        Point size = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Fills the point in place with the display's width and height.
        wm.getDefaultDisplay().getSize(size);
        return size;
    }
}
