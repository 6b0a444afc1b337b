package com.example.newenergy.labage.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class CommonPopupWindowUtil {
    /**
     * Shows the popup over the activity at the given gravity, with its animation, and dims the
     * screen behind it; each popup's dismiss listener undoes the dimming.
     */
    public static void openPop(Activity activity, PopupWindow popupWindow, View anchor, int gravity, int animStyle) {
        popupWindow.setAnimationStyle(animStyle);
        popupWindow.showAtLocation(anchor, gravity, 0, 0);
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.3f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(params);
    }
}
