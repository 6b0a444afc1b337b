/*
 * Binds the profile form's views to NewMineFragment's fields and routes head image taps to the
 * fragment's onViewClicked. The constructor looks up each view by id under the given root, which
 * the caller must supply. Only the head image also gets a listener, and its view is kept so unbind
 * can remove that listener. unbind sets the fields and the listener to null and may run only once:
 * a second call throws.
 */
package com.example.newenergy.labage.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.newenergy.R;
import com.example.newenergy.labage.view.SettingView;

import de.hdodenhof.circleimageview.CircleImageView;

public class NewMineFragment_ViewBinding implements Unbinder {
  private NewMineFragment target;

  /**
   * Held only so unbind can remove the head image's click listener.
   */
  private View civHeadImgClickView;

  @UiThread
  public NewMineFragment_ViewBinding(final NewMineFragment target, View source) {
    this.target = target;

    View view;
    // Found untyped first, so the same reference can be cast into the field and kept for unbind.
    // The description string names the field and method in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.civ_head_img, "field 'civHeadImg' and method 'onViewClicked'");
    target.civHeadImg = Utils.castView(view, R.id.civ_head_img, "field 'civHeadImg'", CircleImageView.class);
    civHeadImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.svName = Utils.findRequiredViewAsType(source, R.id.sv_name, "field 'svName'", SettingView.class);
    target.svPosition = Utils.findRequiredViewAsType(source, R.id.sv_position, "field 'svPosition'", SettingView.class);
    target.svWorkYear = Utils.findRequiredViewAsType(source, R.id.sv_work_year, "field 'svWorkYear'", SettingView.class);
    target.etAutograph = Utils.findRequiredViewAsType(source, R.id.et_autograph, "field 'etAutograph'", EditText.class);
    target.svPhone = Utils.findRequiredViewAsType(source, R.id.sv_phone, "field 'svPhone'", SettingView.class);
    // tvVx is bound as an EditText, so the layout view with this id must be one.
    target.tvVx = Utils.findRequiredViewAsType(source, R.id.tv_vx, "field 'tvVx'", EditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMineFragment target = this.target;
    // A second unbind lands here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civHeadImg = null;
    target.svName = null;
    target.svPosition = null;
    target.svWorkYear = null;
    target.etAutograph = null;
    target.svPhone = null;
    target.tvVx = null;
    target.tvSave = null;

    // The listener closes over the fragment, so removing it stops taps from reaching a fragment
    // whose fields are now null.
    civHeadImgClickView.setOnClickListener(null);
    civHeadImgClickView = null;
  }
}
