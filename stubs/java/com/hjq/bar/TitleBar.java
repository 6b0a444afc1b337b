/*
 * Replacement for the TitleBar view (com.hjq.bar), which no registry serves: a bar with a back
 * action on the left, the title in the middle and an optional action on the right, reporting
 * clicks to its OnTitleBarListener. Only the members this app uses.
 */
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.newenergy.R;

public class TitleBar extends FrameLayout {
    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;
    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        String left = a.getString(R.styleable.TitleBar_leftTitle);
        // With no leftTitle set, the left side shows a fixed text here, where the library shows a
        // back-arrow icon.
        leftView = addText(left == null ? "返回" : left, Gravity.START | Gravity.CENTER_VERTICAL);
        titleView = addText(a.getString(R.styleable.TitleBar_title), Gravity.CENTER);
        rightView = addText(a.getString(R.styleable.TitleBar_rightTitle), Gravity.END | Gravity.CENTER_VERTICAL);
        a.recycle();
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        leftView.setOnClickListener(v -> {
            if (listener != null) listener.onLeftClick(v);
        });
        titleView.setOnClickListener(v -> {
            if (listener != null) listener.onTitleClick(v);
        });
        rightView.setOnClickListener(v -> {
            if (listener != null) listener.onRightClick(v);
        });
    }

    private TextView addText(String text, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(Color.BLACK);
        view.setTextSize(16);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public TitleBar setRightTitle(CharSequence title) {
        rightView.setText(title);
        return this;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getRightView() {
        return rightView;
    }
}
