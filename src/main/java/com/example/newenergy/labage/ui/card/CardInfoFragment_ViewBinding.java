/*
 * Connects CardInfoFragment's eight annotated view fields to the views found under the given
 * source view, casting each one to its field type. A missing view raises an error that names the
 * field. The fragment has no click bindings, so no views or listeners are kept here. unbind only
 * clears the fields and the target.
 */
package com.example.newenergy.labage.ui.card;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.newenergy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CardInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there turns a second unbind into an
   * IllegalStateException.
   */
  private CardInfoFragment target;

  @UiThread
  public CardInfoFragment_ViewBinding(CardInfoFragment target, View source) {
    this.target = target;

    // Every lookup is required, so the fragment's layout must contain all eight ids with matching
    // view types.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civHead'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvDealerName = Utils.findRequiredViewAsType(source, R.id.tv_dealer_name, "field 'tvDealerName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvVx = Utils.findRequiredViewAsType(source, R.id.tv_vx, "field 'tvVx'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a failure while clearing them still leaves this
    // binding marked as used up.
    this.target = null;

    target.civHead = null;
    target.tvUsername = null;
    target.tvDealerName = null;
    target.tvPosition = null;
    target.tvYear = null;
    target.tvPhone = null;
    target.tvVx = null;
    target.tvAddress = null;
  }
}
