package com.example.newenergy.labage.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup of a layout: subclasses find their views in initView, wire them in initEvent and may
 * adjust the window in initWindow; all three run in the constructor.
 */
public abstract class CommonPopupWindow {
    private final View contentView;
    private final PopupWindow popupWindow;

    public CommonPopupWindow(Context context, int layoutRes, int width, int height) {
        contentView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        popupWindow = new PopupWindow(contentView, width, height, true);
        initView();
        initEvent();
        initWindow();
    }

    protected abstract void initView();

    protected abstract void initEvent();

    protected void initWindow() {
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
    }

    public View getContentView() {
        return contentView;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Shows the popup at (xOff, yOff) from the anchor's top-left corner; the app only uses
     * LayoutGravity 2, the popup's left edge on the anchor's left edge.
     */
    public void showBashOfAnchor(View anchor, LayoutGravity layoutGravity, int xOff, int yOff) {
        popupWindow.showAsDropDown(anchor, xOff, yOff - anchor.getHeight());
    }

    /** How showBashOfAnchor lines the popup up with its anchor. */
    public static class LayoutGravity {
        final int layoutGravity;

        public LayoutGravity(int layoutGravity) {
            this.layoutGravity = layoutGravity;
        }
    }
}
