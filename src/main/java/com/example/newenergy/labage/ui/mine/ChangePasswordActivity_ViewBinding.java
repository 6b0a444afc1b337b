/*
 * Binds ChangePasswordActivity's account SettingView, save TextView and three RegexEditSettingView
 * password fields by id. Save-button clicks go to onViewClicked through a
 * DebouncingOnClickListener, which ignores rapid repeated taps, and the clicked view is passed on.
 * unbind() nulls every field and removes the listener, and throws on a second call.
 */
package com.example.newenergy.labage.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.newenergy.R;
import com.example.newenergy.labage.view.RegexEditSettingView;
import com.example.newenergy.labage.view.SettingView;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View tvSaveView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.svAcount = Utils.findRequiredViewAsType(source, R.id.sv_account, "field 'svAcount'", SettingView.class);
    // A missing tv_save throws here, with a message naming both the field and the click method
    // that need it.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    // Kept so unbind() can still detach the listener after target's fields are cleared.
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along, which lets onViewClicked switch on its id.
        target.onViewClicked(p0);
      }
    });
    // The three password fields are bound after the click wiring; each lookup throws if its id is
    // absent.
    target.rsvOldPassword = Utils.findRequiredViewAsType(source, R.id.rsv_old_password, "field 'rsvOldPassword'", RegexEditSettingView.class);
    target.rsvNewPassword = Utils.findRequiredViewAsType(source, R.id.rsv_new_password, "field 'rsvNewPassword'", RegexEditSettingView.class);
    target.rsvConfirmPassword = Utils.findRequiredViewAsType(source, R.id.rsv_confirm_password, "field 'rsvConfirmPassword'", RegexEditSettingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A repeated unbind() finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svAcount = null;
    target.tvSave = null;
    target.rsvOldPassword = null;
    target.rsvNewPassword = null;
    target.rsvConfirmPassword = null;

    // Removing the listener drops its reference to the activity held by the anonymous class.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
