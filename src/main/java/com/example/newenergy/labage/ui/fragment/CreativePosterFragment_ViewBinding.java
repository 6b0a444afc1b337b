/*
 * Finds the poster fragment's four bound views by id in the inflated view and assigns them to its
 * package-visible fields, throwing with the field name if a view is absent or of another type.
 * unbind nulls the fields again.
 */
package com.example.newenergy.labage.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.newenergy.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CreativePosterFragment_ViewBinding implements Unbinder {
    private CreativePosterFragment target;

    @UiThread
    public CreativePosterFragment_ViewBinding(CreativePosterFragment target, View source) {
        this.target = target;

        target.tlTwoLevel = Utils.findRequiredViewAsType(source, R.id.tl_two_level, "field 'tlTwoLevel'", TabLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefresh_layout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreativePosterFragment target = this.target;
        // A binding can be cleared only once. A second unbind throws because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is dropped before the fields are cleared, so the binding keeps no reference to
        // the fragment afterwards.
        this.target = null;

        target.tlTwoLevel = null;
        target.rv = null;
        target.smartrefreshLayout = null;
        target.rlEmpty = null;
    }
}
