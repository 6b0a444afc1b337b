/*
 * Wires up CeshiActivity's views. The constructor looks up four views by id under the source view,
 * stores them in the activity's fields and gives the button a click handler that calls
 * onViewClicked. unbind reverses this by nulling the fields and removing the listener, and it may
 * run only once.
 */
package com.example.newenergy.labage.ceshi;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.newenergy.R;
import com.example.newenergy.labage.view.AutoLocateHorizontalView;

public class CeshiActivity_ViewBinding implements Unbinder {
  private CeshiActivity target;

  private View qrBtnView;

  @UiThread
  public CeshiActivity_ViewBinding(CeshiActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CeshiActivity_ViewBinding(final CeshiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.getQr_btn, "field 'getQrBtn' and method 'onViewClicked'");
    target.getQrBtn = Utils.castView(view, R.id.getQr_btn, "field 'getQrBtn'", Button.class);
    // Kept so that unbind can remove the click listener after the target fields are cleared.
    qrBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.mAutoLocateHorizontalView = Utils.findRequiredViewAsType(source, R.id.auto_locate_horizontal_view, "field 'mAutoLocateHorizontalView'", AutoLocateHorizontalView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CeshiActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getQrBtn = null;
    target.tvContent = null;
    target.iv = null;
    target.mAutoLocateHorizontalView = null;

    qrBtnView.setOnClickListener(null);
    qrBtnView = null;
  }
}
