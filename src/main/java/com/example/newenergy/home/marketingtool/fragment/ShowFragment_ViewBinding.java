/*
 * Fills ShowFragment's srl and rv fields with views found by id in the source view, and checks
 * each view's type on the way. unbind() sets both fields back to null and drops the target. It may
 * run only once, because a second call finds the target already null and throws
 * IllegalStateException.
 */
package com.example.newenergy.home.marketingtool.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.newenergy.R;

public class ShowFragment_ViewBinding implements Unbinder {
  private ShowFragment target;

  @UiThread
  public ShowFragment_ViewBinding(ShowFragment target, View source) {
    this.target = target;

    target.srl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'srl'", SwipeRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl = null;
    target.rv = null;
  }
}
