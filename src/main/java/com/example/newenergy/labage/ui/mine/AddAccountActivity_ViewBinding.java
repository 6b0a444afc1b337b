/*
 * Binds AddAccountActivity's account and password SettingArrowViews and its save TextView to views
 * looked up by id. Clicks on the save view go to onViewClicked through a debouncing listener.
 * unbind() clears the fields and the listener, and throws if it is called a second time.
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
import com.example.newenergy.labage.view.SettingArrowView;

public class AddAccountActivity_ViewBinding implements Unbinder {
  private AddAccountActivity target;

  private View tvSaveView;

  @UiThread
  public AddAccountActivity_ViewBinding(AddAccountActivity target) {
    // Uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAccountActivity_ViewBinding(final AddAccountActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the layout or the view has the wrong
    // type.
    target.savAcount = Utils.findRequiredViewAsType(source, R.id.sav_acount, "field 'savAcount'", SettingArrowView.class);
    target.savPassword = Utils.findRequiredViewAsType(source, R.id.sav_password, "field 'savPassword'", SettingArrowView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    // The save view is kept separately so unbind() can detach its click listener after target's
    // fields are nulled.
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAccountActivity target = this.target;
    // A second unbind() finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.savAcount = null;
    target.savPassword = null;
    target.tvSave = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
