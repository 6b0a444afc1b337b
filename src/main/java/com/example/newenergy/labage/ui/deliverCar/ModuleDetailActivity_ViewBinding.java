/*
 * Binds ModuleDetailActivity's views for ButterKnife: each id is found under the source view, cast
 * and stored in the activity's fields. The logo, save and add-photo views get click listeners that
 * call onViewClicked. unbind nulls every field and listener and may run only once per binding.
 */
package com.example.newenergy.labage.ui.deliverCar;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.newenergy.R;

public class ModuleDetailActivity_ViewBinding implements Unbinder {
  private ModuleDetailActivity target;

  private View ivAddLogoView;

  private View tvSaveView;

  private View rlAddImgView;

  @UiThread
  public ModuleDetailActivity_ViewBinding(ModuleDetailActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModuleDetailActivity_ViewBinding(final ModuleDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the
    // description string names the field in that error.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.nsvAll = Utils.findRequiredViewAsType(source, R.id.nsv_all, "field 'nsvAll'", ScrollView.class);
    target.ivAddImg = Utils.findRequiredViewAsType(source, R.id.iv_add_img, "field 'ivAddImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_logo, "field 'ivAddLogo' and method 'onViewClicked'");
    target.ivAddLogo = Utils.castView(view, R.id.iv_add_logo, "field 'ivAddLogo'", ImageView.class);
    ivAddLogoView = view;
    // The debouncing listener drops rapid repeat taps before onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtShopper = Utils.findRequiredViewAsType(source, R.id.edt_shopper, "field 'edtShopper'", EditText.class);
    target.edtCarType = Utils.findRequiredViewAsType(source, R.id.edt_car_type, "field 'edtCarType'", EditText.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.center = Utils.findRequiredViewAsType(source, R.id.center, "field 'center'", Button.class);
    // rl_add_img has no field, only a click listener, so it is kept just in rlAddImgView for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.rl_add_img, "method 'onViewClicked'");
    rlAddImgView = view;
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
    ModuleDetailActivity target = this.target;
    // A second unbind call throws here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl = null;
    target.flContent = null;
    target.nsvAll = null;
    target.ivAddImg = null;
    target.ivAddLogo = null;
    target.edtShopper = null;
    target.edtCarType = null;
    target.edtName = null;
    target.tvSave = null;
    target.center = null;

    // Listeners are removed so the views no longer refer to the released activity.
    ivAddLogoView.setOnClickListener(null);
    ivAddLogoView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    rlAddImgView.setOnClickListener(null);
    rlAddImgView = null;
  }
}
