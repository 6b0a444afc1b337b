/*
 * Replacement for Android-PickerView's TimePickerView (com.bigkoo.pickerview), which no registry
 * serves: a dialog built from the platform's DatePicker/TimePicker showing the fields setType asks
 * for; "确定" reports the chosen Date to the OnTimeSelectListener, and closing it in any way tells
 * the OnDismissListener. Only the members this app uses.
 */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnDismissListener;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder builder;
    private OnDismissListener dismissListener;
    private AlertDialog dialog;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    public void show() {
        Context context = builder.context;
        boolean[] type = builder.type;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        DatePicker datePicker = new DatePicker(context);
        TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        if (type[0] || type[1] || type[2]) layout.addView(datePicker);
        if (type[3] || type[4]) layout.addView(timePicker);
        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton("确定", (d, which) -> {
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(type[0] ? datePicker.getYear() : 1970, type[1] ? datePicker.getMonth() : 0,
                            type[2] ? datePicker.getDayOfMonth() : 1,
                            type[3] ? timePicker.getHour() : 0, type[4] ? timePicker.getMinute() : 0, 0);
                    builder.listener.onTimeSelect(c.getTime(), null);
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.setOnDismissListener(d -> {
            if (dismissListener != null) dismissListener.onDismiss(this);
        });
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second are picked. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /** The platform pickers show their own field names, so these labels aren't drawn. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        public Builder isCenterLabel(boolean center) {
            return this;
        }

        /** The picker shows as a dialog over the current window whatever the decor view. */
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
