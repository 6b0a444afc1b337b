package com.example.newenergy.labage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.newenergy.R;

/**
 * A form row: its title (settingTitle) on the left and one value on the right, typed in (the
 * default) or, with settingEditable false, chosen by tapping the row (an arrow shows). The info
 * and edit text are the same value: setInfoStr sets it, getInfoStr and getEdStr read it.
 */
public class SettingArrowView extends LinearLayout {
    private final TextView value;

    public SettingArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingArrowView);
        SettingView.startRow(this, a.getString(R.styleable.SettingArrowView_settingTitle));
        boolean editable = a.getBoolean(R.styleable.SettingArrowView_settingEditable, true);
        value = editable ? new EditText(context) : new TextView(context);
        value.setBackground(null);
        value.setSingleLine(true);
        value.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        value.setHint(a.getString(R.styleable.SettingArrowView_settingHint));
        value.setTextColor(getResources().getColor(R.color.setting_value));
        value.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(value, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        if (!editable) {
            TextView arrow = new TextView(context);
            arrow.setText(" >");
            arrow.setTextColor(getResources().getColor(R.color.setting_value));
            addView(arrow);
        }
        a.recycle();
    }

    public void setInfoStr(String text) {
        value.setText(text);
    }

    public String getInfoStr() {
        return value.getText().toString();
    }

    public String getEdStr() {
        return value.getText().toString();
    }

    /** The value is a password: typed hidden. */
    public void setEdType() {
        value.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
