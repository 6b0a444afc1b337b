/*
 * Looks up MoreRankFragment's rv and meRl in the given view and assigns them. unbind clears both
 * fields and the target again.
 */
package com.example.newenergy.home.marketingtool.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.newenergy.R;

public class MoreRankFragment_ViewBinding implements Unbinder {
  private MoreRankFragment target;

  @UiThread
  public MoreRankFragment_ViewBinding(MoreRankFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or its view has another type, so the
    // layout must contain both ids with these view classes.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.meRl = Utils.findRequiredViewAsType(source, R.id.me_rl, "field 'meRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreRankFragment target = this.target;
    // Because the first unbind nulls target, a second call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.meRl = null;
  }
}
