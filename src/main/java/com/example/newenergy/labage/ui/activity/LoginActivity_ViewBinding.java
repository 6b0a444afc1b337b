/*
 * Connects LoginActivity's annotated fields to views under a root view and sends clicks on ll_ok
 * and tv_forget_pwd to onViewClicked through debouncing listeners. The one-argument constructor
 * uses the activity's decor view as root. unbind clears the fields and listeners and may run only
 * once.
 */
package com.example.newenergy.labage.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.newenergy.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View llOkView;

  private View tvForgetPwdView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view lets lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type; the quoted text
    // names the field in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_ok, "field 'llOk' and method 'onViewClicked'");
    target.llOk = Utils.castView(view, R.id.ll_ok, "field 'llOk'", LinearLayout.class);
    // Kept so unbind can remove the listener.
    llOkView = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap on login does not
    // send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etPwd = null;
    target.llOk = null;
    target.tvForgetPwd = null;
    target.ivTop = null;

    // Removing the listeners stops the views from holding references that reach the activity.
    llOkView.setOnClickListener(null);
    llOkView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
  }
}
