/*
 * Butter Knife binding for IntegralDetailActivity. It looks up the list, the total label, the
 * select label, the select row, the title bar and the empty view in the activity's view tree and
 * stores them in the activity's fields. Taps on the select row go to onViewClicked through a
 * debouncing listener. unbind clears every field and the listener, and a second call throws.
 */
package com.example.newenergy.labage.ui.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.newenergy.R;
import com.hjq.bar.TitleBar;

public class IntegralDetailActivity_ViewBinding implements Unbinder {
  private IntegralDetailActivity target;

  /**
   * The select row is also kept here so unbind can remove its listener after the activity's field
   * is nulled.
   */
  private View rlSelectView;

  @UiThread
  public IntegralDetailActivity_ViewBinding(IntegralDetailActivity target) {
    // Searches from the window's decor view, so all the ids must be in the activity's inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralDetailActivity_ViewBinding(final IntegralDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rvIntegralDetail = Utils.findRequiredViewAsType(source, R.id.rv_integral_detail, "field 'rvIntegralDetail'", RecyclerView.class);
    target.tvAllIntegral = Utils.findRequiredViewAsType(source, R.id.tv_all_integral, "field 'tvAllIntegral'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    // The select row is both a field and a click target, so it is found first as a plain view,
    // then cast and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_select, "field 'rlSelect' and method 'onViewClicked'");
    target.rlSelect = Utils.castView(view, R.id.rl_select, "field 'rlSelect'", RelativeLayout.class);
    rlSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The activity's handler takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.tbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tbTitle'", TitleBar.class);
    target.rlNullView = Utils.findRequiredViewAsType(source, R.id.rl_null_view, "field 'rlNullView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralDetailActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvIntegralDetail = null;
    target.tvAllIntegral = null;
    target.tvSelect = null;
    target.rlSelect = null;
    target.tbTitle = null;
    target.rlNullView = null;

    // The listener is removed before the reference is dropped, so later taps on the row no longer
    // reach the activity.
    rlSelectView.setOnClickListener(null);
    rlSelectView = null;
  }
}
