/*
 * Connects CardActivity's annotated view fields to views found under a root view, and sends clicks
 * on four of those views to onViewClicked. The constructor looks up every required view and casts
 * it to its field type. The description strings name the field, and the method where there is one,
 * for the error raised when a view is missing. unbind reverses this: it clears the fields,
 * detaches the four listeners and marks the binding as used up.
 */
package com.example.newenergy.labage.ui.card;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.newenergy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CardActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind fails the null check instead of running again.
   */
  private CardActivity target;

  /**
   * The clickable views are kept separately because unbind clears the target's fields before it
   * removes their listeners.
   */
  private View rlPersionInfoView;

  private View rlGreatInfoView;

  private View rlShareInfoView;

  private View tvShareCardView;

  @UiThread
  public CardActivity_ViewBinding(CardActivity target) {
    // Without an explicit root, views are looked up in the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardActivity_ViewBinding(final CardActivity target, View source) {
    this.target = target;

    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.rlCard = Utils.findRequiredViewAsType(source, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    target.tvDealerName = Utils.findRequiredViewAsType(source, R.id.tv_dealer_name, "field 'tvDealerName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvVx = Utils.findRequiredViewAsType(source, R.id.tv_vx, "field 'tvVx'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    View view;
    // Looked up and cast in two steps because this one view supplies both a field and a click
    // target.
    view = Utils.findRequiredView(source, R.id.rl_persion_info, "field 'rlPersionInfo' and method 'onViewClicked'");
    target.rlPersionInfo = Utils.castView(view, R.id.rl_persion_info, "field 'rlPersionInfo'", RelativeLayout.class);
    rlPersionInfoView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap starts one navigation or
    // share rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_great_info, "field 'rlGreatInfo' and method 'onViewClicked'");
    target.rlGreatInfo = Utils.castView(view, R.id.rl_great_info, "field 'rlGreatInfo'", RelativeLayout.class);
    rlGreatInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share_info, "field 'rlShareInfo' and method 'onViewClicked'");
    target.rlShareInfo = Utils.castView(view, R.id.rl_share_info, "field 'rlShareInfo'", RelativeLayout.class);
    rlShareInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_card, "field 'tvShareCard' and method 'onViewClicked'");
    target.tvShareCard = Utils.castView(view, R.id.tv_share_card, "field 'tvShareCard'", TextView.class);
    tvShareCardView = view;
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
    CardActivity target = this.target;
    // Throws IllegalStateException if unbind is called again after the bindings were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHead = null;
    target.tvUsername = null;
    target.rlCard = null;
    target.tvDealerName = null;
    target.tvPosition = null;
    target.tvYear = null;
    target.tvPhone = null;
    target.tvVx = null;
    target.tvAddress = null;
    target.rlPersionInfo = null;
    target.rlGreatInfo = null;
    target.rlShareInfo = null;
    target.tvShareCard = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    rlPersionInfoView.setOnClickListener(null);
    rlPersionInfoView = null;
    rlGreatInfoView.setOnClickListener(null);
    rlGreatInfoView = null;
    rlShareInfoView.setOnClickListener(null);
    rlShareInfoView = null;
    tvShareCardView.setOnClickListener(null);
    tvShareCardView = null;
  }
}
