/*
 * Butter Knife binding for FunctionSettingActivity. It finds the save text view and the four
 * SettingViews in the activity's view tree and stores them in the activity's fields. It also sends
 * clicks on save to onViewClicked through a debouncing listener. unbind clears those fields and
 * the listener and may run only once.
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
import com.example.newenergy.labage.view.SettingView;

public class FunctionSettingActivity_ViewBinding implements Unbinder {
  private FunctionSettingActivity target;

  /**
   * The save view is also kept here so unbind can remove its click listener after the activity's
   * field is nulled.
   */
  private View tvSaveView;

  @UiThread
  public FunctionSettingActivity_ViewBinding(FunctionSettingActivity target) {
    // Uses the window's decor view as the root, so every id must be somewhere in the activity's
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FunctionSettingActivity_ViewBinding(final FunctionSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this field and method if the layout has no
    // view with this id, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // The debouncing listener drops a repeat click that comes before the first has been handled,
    // so a double tap does not save and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.svTuanShow = Utils.findRequiredViewAsType(source, R.id.sv_tuan_show, "field 'svTuanShow'", SettingView.class);
    target.svShareShow = Utils.findRequiredViewAsType(source, R.id.sv_share_show, "field 'svShareShow'", SettingView.class);
    target.svSourceTitleShow = Utils.findRequiredViewAsType(source, R.id.sv_sourceTitle_show, "field 'svSourceTitleShow'", SettingView.class);
    target.svSourceInfoShow = Utils.findRequiredViewAsType(source, R.id.sv_sourceInfo_show, "field 'svSourceInfoShow'", SettingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionSettingActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;
    target.svTuanShow = null;
    target.svShareShow = null;
    target.svSourceTitleShow = null;
    target.svSourceInfoShow = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
