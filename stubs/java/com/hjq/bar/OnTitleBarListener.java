/*
 * Replacement for the TitleBar library's listener (com.hjq.bar), which no registry serves:
 * only the members this app calls.
 */
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {
    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
