/*
 * Finds the activity's required views by id, stores them in its fields, and sends clicks on the
 * back and filter views to Onclick through a debouncing listener that drops rapid repeat clicks.
 * The one-argument constructor uses the window's decor view as the root, so the layout must
 * already be set. The two clickable views are kept so unbind can remove their listeners, null the
 * bound fields and drop the target, which lets a second unbind throw.
 */
package com.example.newenergy.labage.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.newenergy.R;
import com.google.android.material.tabs.TabLayout;

public class HeadlineArticlesActivity_ViewBinding implements Unbinder {
    private HeadlineArticlesActivity target;

    private View view2131230862;
    private View view2131231498;

    @UiThread
    public HeadlineArticlesActivity_ViewBinding(HeadlineArticlesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HeadlineArticlesActivity_ViewBinding(final HeadlineArticlesActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView throw, using the description string in the error
        // message.
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'Onclick'");
        target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
        view2131230862 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'Onclick'");
        target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        view2131231498 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeadlineArticlesActivity target = this.target;
        // Clearing target first means a second unbind call fails fast instead of touching views
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIv = null;
        target.tl = null;
        target.vp = null;
        target.llRight = null;
        target.etInput = null;

        // Removing the listeners stops these views from keeping a reference to the activity after
        // unbinding.
        view2131230862.setOnClickListener(null);
        view2131230862 = null;
        view2131231498.setOnClickListener(null);
        view2131231498 = null;
    }
}
