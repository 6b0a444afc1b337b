/*
 * Looks up the four views that MarketingToolMoreVideoFragment needs inside a given root view,
 * assigns them to its fields, and clears them again on unbind. A required view missing from the
 * layout makes construction throw. Only one unbind is allowed, because a second call finds the
 * target already null.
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

public class MarketingToolMoreVideoFragment_ViewBinding implements Unbinder {

  private MarketingToolMoreVideoFragment target;

  @UiThread
  public MarketingToolMoreVideoFragment_ViewBinding(MarketingToolMoreVideoFragment target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this lookup throw instead of leaving the
    // field null.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tlTwoLevel = Utils.findRequiredViewAsType(source, R.id.tl_two_level, "field 'tlTwoLevel'", TabLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketingToolMoreVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind hits the null check and throws.
    this.target = null;

    // Nulling the fields releases the fragment's references to the old views.
    target.rv = null;
    target.tlTwoLevel = null;
    target.mSmartRefreshLayout = null;
    target.rlEmpty = null;
  }
}
