/*
 * ButterKnife's view binder for MineFragment. The constructor finds each @BindView id inside the
 * inflated source view and writes it into the matching fragment field. For the four @OnClick ids
 * it also attaches debounced click listeners that forward to onViewClicked. unbind reverses all of
 * this, clearing the fields and detaching those listeners, and works only once per binder.
 */
package com.example.newenergy.labage.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.newenergy.R;
import com.example.newenergy.labage.view.ArrowItemMineView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * target becomes null in unbind, and that null marks the binder as already unbound.
   */
  private MineFragment target;

  /**
   * The click views are held separately so unbind can remove their listeners after the fragment's
   * fields are nulled.
   */
  private View rlOrderClickView;
  private View tvChangeAccountClickView;
  private View tvLogoutClickView;
  private View rlIntegralClickView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has the wrong
    // type. The quoted description names the field in that error.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvDealerName = Utils.findRequiredViewAsType(source, R.id.tv_dealer_name, "field 'tvDealerName'", TextView.class);
    target.tvNumberDetail = Utils.findRequiredViewAsType(source, R.id.tv_number_detail, "field 'tvNumberDetail'", TextView.class);
    target.aivMine = Utils.findRequiredViewAsType(source, R.id.aiv_mine, "field 'aivMine'", ArrowItemMineView.class);
    target.aivSetting = Utils.findRequiredViewAsType(source, R.id.aiv_setting, "field 'aivSetting'", ArrowItemMineView.class);
    target.aivAbout = Utils.findRequiredViewAsType(source, R.id.aiv_about, "field 'aivAbout'", ArrowItemMineView.class);
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    target.ivNumber = Utils.findRequiredViewAsType(source, R.id.iv_number, "field 'ivNumber'", ImageView.class);
    // This view serves both as the rlOrder field and as a click source, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.rl_order, "field 'rlOrder' and method 'onViewClicked'");
    target.rlOrder = Utils.castView(view, R.id.rl_order, "field 'rlOrder'", RelativeLayout.class);
    rlOrderClickView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.aivChangePassword = Utils.findRequiredViewAsType(source, R.id.aiv_change_password, "field 'aivChangePassword'", ArrowItemMineView.class);
    target.aivMineSource = Utils.findRequiredViewAsType(source, R.id.aiv_mine_source, "field 'aivMineSource'", ArrowItemMineView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_account, "field 'tvChangeAccount' and method 'onViewClicked'");
    target.tvChangeAccount = Utils.castView(view, R.id.tv_change_account, "field 'tvChangeAccount'", TextView.class);
    tvChangeAccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLoginOut' and method 'onViewClicked'");
    target.tvLoginOut = Utils.castView(view, R.id.tv_logout, "field 'tvLoginOut'", TextView.class);
    tvLogoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_integral has no field in MineFragment, so only the click view is stored.
    view = Utils.findRequiredView(source, R.id.rl_integral, "method 'onViewClicked'");
    rlIntegralClickView = view;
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
    MineFragment target = this.target;
    // A second unbind call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHead = null;
    target.tvName = null;
    target.tvPosition = null;
    target.tvDealerName = null;
    target.tvNumberDetail = null;
    target.aivMine = null;
    target.aivSetting = null;
    target.aivAbout = null;
    target.ivOrder = null;
    target.ivNumber = null;
    target.rlOrder = null;
    target.aivChangePassword = null;
    target.aivMineSource = null;
    target.tvChangeAccount = null;
    target.tvLoginOut = null;

    // Removing the listeners drops the views' references to the anonymous classes, which hold the
    // target fragment.
    rlOrderClickView.setOnClickListener(null);
    rlOrderClickView = null;
    tvChangeAccountClickView.setOnClickListener(null);
    tvChangeAccountClickView = null;
    tvLogoutClickView.setOnClickListener(null);
    tvLogoutClickView = null;
    rlIntegralClickView.setOnClickListener(null);
    rlIntegralClickView = null;
  }
}
