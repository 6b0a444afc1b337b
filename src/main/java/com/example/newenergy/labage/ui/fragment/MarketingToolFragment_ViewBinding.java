/*
 * Looks up the eight views that MarketingToolFragment needs inside a given root view and stores
 * them in that fragment's fields, then clears the same fields on unbind. The constructor must run
 * after the layout holding these ids exists. Only one unbind per binding works, because a second
 * call finds the target already cleared and throws.
 */
package com.example.newenergy.labage.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.newenergy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class MarketingToolFragment_ViewBinding implements Unbinder {

  /**
   * Holds the fragment from binding until unbind. It becomes null afterwards, and that null is how
   * a repeated unbind is detected.
   */
  private MarketingToolFragment target;

  @UiThread
  public MarketingToolFragment_ViewBinding(MarketingToolFragment target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of another class makes the lookup throw,
    // with the quoted field name in the message, instead of leaving the field null.
    target.rvClassify = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'rvClassify'", RecyclerView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    target.filpper = Utils.findRequiredViewAsType(source, R.id.filpper, "field 'filpper'", ViewFlipper.class);
    target.rltitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rltitle'", RelativeLayout.class);
    target.rlSay = Utils.findRequiredViewAsType(source, R.id.rl_say, "field 'rlSay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketingToolFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so a second unbind fails at the null check
    // above.
    this.target = null;

    // Nulling every bound field drops the fragment's hold on the old view tree.
    target.rvClassify = null;
    target.rv = null;
    target.banner = null;
    target.tvTitle = null;
    target.smartrefresh = null;
    target.filpper = null;
    target.rltitle = null;
    target.rlSay = null;
  }
}
