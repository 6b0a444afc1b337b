/*
 * Wires the views of RegisterNextActivity's layout into that activity's fields and routes clicks
 * on three of them to its onViewClicked method. The constructor looks up each required view by id
 * and stores it on the target. It also keeps its own references to the clickable views, so unbind
 * can later detach their listeners. unbind clears the target's fields and those listeners, and it
 * can succeed only once per binding.
 */
package com.example.newenergy;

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

public class RegisterNextActivity_ViewBinding implements Unbinder {
  private RegisterNextActivity target;

  private View ivBackView;

  private View llCoseView;

  private View llOkView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  @UiThread
  public RegisterNextActivity_ViewBinding(RegisterNextActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterNextActivity_ViewBinding(final RegisterNextActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout has no view with this id, and the message names the field
    // and method. The raw View is kept so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a repeated click until the first one has been handled, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCord = Utils.findRequiredViewAsType(source, R.id.et_cord, "field 'etCord'", EditText.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cose, "field 'llCose' and method 'onViewClicked'");
    target.llCose = Utils.castView(view, R.id.ll_cose, "field 'llCose'", LinearLayout.class);
    llCoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ok, "field 'llOk' and method 'onViewClicked'");
    target.llOk = Utils.castView(view, R.id.ll_ok, "field 'llOk'", LinearLayout.class);
    llOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterNextActivity target = this.target;
    // The target is nulled before anything else, so a second call reaches this check and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.etPhone = null;
    target.etCord = null;
    target.tvCode = null;
    target.llCose = null;
    target.llOk = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llCoseView.setOnClickListener(null);
    llCoseView = null;
    llOkView.setOnClickListener(null);
    llOkView = null;
  }
}
