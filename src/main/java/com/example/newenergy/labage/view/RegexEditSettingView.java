/*
 * Builds a horizontal row in code: a title read from the settingTitle attribute, then a password
 * field that takes the remaining width. getEditStr returns what was typed.
 */
package com.example.newenergy.labage.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.newenergy.R;

/**
 * A settings row with a title and a password field.
 */
public class RegexEditSettingView extends LinearLayout {
    private final EditText editText;

    public RegexEditSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RegexEditSettingView);
        TextView title = new TextView(context);
        title.setText(a.getString(R.styleable.RegexEditSettingView_settingTitle));
        // The title is read before recycling, since the array can't be used after.
        a.recycle();
        editText = new EditText(context);
        // The text class with the password variation hides the characters as they are typed.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 lets the field fill whatever space the title leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        setGravity(android.view.Gravity.CENTER_VERTICAL);
    }

    public String getEditStr() {
        return editText.getText().toString();
    }
}
