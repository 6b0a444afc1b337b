/*
 * Binds ChangeAccountActivity's account list and add-account row by id. No click handlers are
 * attached here, because the activity sets its own in initData and initEvent. unbind() nulls both
 * fields and throws if called twice.
 */
package com.example.newenergy.labage.ui.mine;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.newenergy.R;

public class ChangeAccountActivity_ViewBinding implements Unbinder {
  private ChangeAccountActivity target;

  @UiThread
  public ChangeAccountActivity_ViewBinding(ChangeAccountActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeAccountActivity_ViewBinding(ChangeAccountActivity target, View source) {
    this.target = target;

    // Throws if either id is absent from the layout or has the wrong type.
    target.rvAccount = Utils.findRequiredViewAsType(source, R.id.rv_account, "field 'rvAccount'", RecyclerView.class);
    target.rlAddAccount = Utils.findRequiredViewAsType(source, R.id.rl_add_account, "field 'rlAddAccount'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAccount = null;
    target.rlAddAccount = null;
  }
}
