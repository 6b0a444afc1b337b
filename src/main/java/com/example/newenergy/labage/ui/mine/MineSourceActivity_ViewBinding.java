/*
 * Binds MineSourceActivity's tab strip and pager fields to their views and clears them again. The
 * constructor looks each one up by id in the given root and stores it on the activity. unbind
 * nulls both fields and the stored target, so it can run only once per binding.
 */
package com.example.newenergy.labage.ui.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.newenergy.R;
import com.google.android.material.tabs.TabLayout;

public class MineSourceActivity_ViewBinding implements Unbinder {
  private MineSourceActivity target;

  @UiThread
  public MineSourceActivity_ViewBinding(MineSourceActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineSourceActivity_ViewBinding(MineSourceActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field when the id is missing or its view is of another
    // type.
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineSourceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind trips the check above.
    this.target = null;

    target.tl = null;
    target.vp = null;
  }
}
