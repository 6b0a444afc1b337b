/*
 * Connects MarketingToolMoreVideoActivity to its layout. It looks up each required view by id,
 * casts it, stores it in the activity's field, and routes clicks on the back and filter views to
 * the activity's Onclick through debounced listeners. unbind reverses all of this and may run only
 * once.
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

public class MarketingToolMoreVideoActivity_ViewBinding implements Unbinder {
  private MarketingToolMoreVideoActivity target;

  /**
   * Keeps the clickable view so unbind can remove its click listener later. view7f08030a below
   * serves the same purpose.
   */
  private View view7f08008e;

  private View view7f08030a;

  @UiThread
  public MarketingToolMoreVideoActivity_ViewBinding(MarketingToolMoreVideoActivity target) {
    // Uses the window's decor view as the root, so the id lookups search the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketingToolMoreVideoActivity_ViewBinding(final MarketingToolMoreVideoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is not in the layout, so a missing
    // view fails here and not later as a null field.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'Onclick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    view7f08008e = view;
    // The debounced listener ignores a second click that comes in right after the first, so a
    // quick double tap calls Onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'Onclick'");
    target.llRight = Utils.castView(view, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    view7f08030a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketingToolMoreVideoActivity target = this.target;
    // A second call to unbind fails here because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.tl = null;
    target.vp = null;
    target.llRight = null;
    target.etInput = null;

    // Removing the listeners drops the views' references to the activity once the bindings are
    // cleared.
    view7f08008e.setOnClickListener(null);
    view7f08008e = null;
    view7f08030a.setOnClickListener(null);
    view7f08030a = null;
  }
}
