/*
 * Builds a settings row entirely in code from its XML attributes. startRow lays out the row and
 * adds the title; then the info text takes the spare width, followed by an optional switch and an
 * optional arrow. startRow is shared with SettingArrowView so both kinds of row look alike. The
 * info text and the switch state are read and written through the public getters and setters.
 */
package com.example.newenergy.labage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.example.newenergy.R;

/**
 * A settings row: its title (settingTitle) on the left, and on the right the info text, or with
 * settingSwitch a switch; settingArrow adds an arrow for rows that open a chooser.
 */
public class SettingView extends LinearLayout {
    private final TextView info;
    private final Switch switchView;

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingView);
        startRow(this, a.getString(R.styleable.SettingView_settingTitle));
        info = new TextView(context);
        info.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        info.setTextColor(getResources().getColor(R.color.setting_value));
        info.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Width 0 with weight 1 pushes the switch and the arrow to the right edge.
        addView(info, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // The switch is always created but added only when settingSwitch is true; otherwise
        // setSelectedStatus and getSelectedStatus still work on a switch that is not shown.
        switchView = new Switch(context);
        if (a.getBoolean(R.styleable.SettingView_settingSwitch, false)) addView(switchView);
        // The arrow is plain " >" text, not an image.
        if (a.getBoolean(R.styleable.SettingView_settingArrow, false)) {
            TextView arrow = new TextView(context);
            arrow.setText(" >");
            arrow.setTextColor(getResources().getColor(R.color.setting_value));
            addView(arrow);
        }
        // Recycled only after every attribute has been read.
        a.recycle();
    }

    /** Lays out row as a settings row (SettingView, SettingArrowView) and adds its title. */
    static void startRow(LinearLayout row, String titleText) {
        // The row sets its own orientation, so callers need not set it in XML.
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        float density = row.getResources().getDisplayMetrics().density;
        // Rows are at least 50 dp high with 16 dp side padding, truncated to pixels; at density 3
        // that is 150 px and 48 px.
        row.setMinimumHeight((int) (50 * density));
        row.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        TextView title = new TextView(row.getContext());
        title.setText(titleText);
        title.setTextColor(row.getResources().getColor(R.color.setting_title));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // The title is the first child, so views the caller adds after it sit to its right.
        row.addView(title);
    }

    public void setInfoStr(String text) {
        info.setText(text);
    }

    public String getInfoStr() {
        return info.getText().toString();
    }

    public void setSelectedStatus(boolean selected) {
        switchView.setChecked(selected);
    }

    public boolean getSelectedStatus() {
        return switchView.isChecked();
    }
}
