/*
 * Finds the article fragment's list, tab row and refresh layout by id in the inflated view and
 * assigns them to its fields, throwing with the field name if a view is absent or of another type.
 * unbind clears them.
 */
package com.example.newenergy.labage.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.newenergy.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HeadlineArticlesFragment_ViewBinding implements Unbinder {
    private HeadlineArticlesFragment target;

    @UiThread
    public HeadlineArticlesFragment_ViewBinding(HeadlineArticlesFragment target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.tlTwoLevel = Utils.findRequiredViewAsType(source, R.id.tl_two_level, "field 'tlTwoLevel'", TabLayout.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeadlineArticlesFragment target = this.target;
        // A binding can be cleared only once. target is dropped before the fields are nulled, so a
        // second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.tlTwoLevel = null;
        target.mSmartRefreshLayout = null;
    }
}
