/*
 * Looks up each bound view by id in the fragment's root view, checking that it is present and of
 * the right type, and assigns it to the matching MineSourceFragment field. unbind sets those
 * fields back to null.
 */
package com.example.newenergy.labage.ui.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.newenergy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineSourceFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which clears it.
   */
  private MineSourceFragment target;

  @UiThread
  public MineSourceFragment_ViewBinding(MineSourceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is missing or the
    // view has another type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefresh_layout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.tvDeleteBtn = Utils.findRequiredViewAsType(source, R.id.tv_delete_btn, "field 'tvDeleteBtn'", TextView.class);
    target.flDelete = Utils.findRequiredViewAsType(source, R.id.fl_delete, "field 'flDelete'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineSourceFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.smartrefreshLayout = null;
    target.rlEmpty = null;
    target.tvDeleteBtn = null;
    target.flDelete = null;
  }
}
