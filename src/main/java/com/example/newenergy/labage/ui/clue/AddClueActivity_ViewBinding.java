/*
 * Looks up the four form views of an AddClueActivity layout, assigns them to the activity's
 * fields, and sends debounced clicks on the car row and the save text to onViewClicked. unbind
 * clears those fields and detaches the two listeners, and it throws if called a second time.
 */
package com.example.newenergy.labage.ui.clue;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.newenergy.R;
import com.example.newenergy.labage.view.SettingArrowView;

public class AddClueActivity_ViewBinding implements Unbinder {
    private AddClueActivity target;

    private View savCarView;
    private View tvSaveView;

    @UiThread
    public AddClueActivity_ViewBinding(AddClueActivity target) {
        // Searches from the window's decor view, so the content view must already be set, or the
        // required lookups throw IllegalStateException.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddClueActivity_ViewBinding(final AddClueActivity target, View source) {
        this.target = target;

        View view;
        target.savName = Utils.findRequiredViewAsType(source, R.id.sav_name, "field 'savName'", SettingArrowView.class);
        // The car row is both a field and a click target; its view is kept in savCarView so unbind
        // can later remove its listener.
        view = Utils.findRequiredView(source, R.id.sav_car, "field 'savCar' and method 'onViewClicked'");
        target.savCar = Utils.castView(view, R.id.sav_car, "field 'savCar'", SettingArrowView.class);
        savCarView = view;
        // Debounced, so a quick double tap reaches onViewClicked once; the handler switches on the
        // clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.savPhone = Utils.findRequiredViewAsType(source, R.id.sav_phone, "field 'savPhone'", SettingArrowView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddClueActivity target = this.target;
        // A second unbind throws here instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.savName = null;
        target.savCar = null;
        target.savPhone = null;
        target.tvSave = null;

        // Removing the listeners drops the anonymous listeners that capture the activity.
        savCarView.setOnClickListener(null);
        savCarView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
