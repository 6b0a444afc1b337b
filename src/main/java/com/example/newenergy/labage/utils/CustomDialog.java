/*
 * Builds a non-cancelable dialog in code: a spinner and a message side by side, padded 16 dp.
 */
package com.example.newenergy.labage.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small modal progress dialog with a message.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, String msg) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // Converts 16 dp to pixels; at density 2 this is 32 px, truncated rather than rounded.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        text.setPadding(pad, 0, 0, 0);
        layout.addView(text);
        setContentView(layout);
        // Back and outside touches do nothing, so the caller must dismiss the dialog.
        setCancelable(false);
    }
}
