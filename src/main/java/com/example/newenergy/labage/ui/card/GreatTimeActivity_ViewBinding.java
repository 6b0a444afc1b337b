/*
 * Binds the activity's four views to their layout ids and releases them again. The one-argument
 * constructor looks them up in the window's decor view.
 */
package com.example.newenergy.labage.ui.card;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.newenergy.R;

public class GreatTimeActivity_ViewBinding implements Unbinder {
  private GreatTimeActivity target;

  @UiThread
  public GreatTimeActivity_ViewBinding(GreatTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GreatTimeActivity_ViewBinding(GreatTimeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv5'", TextView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GreatTimeActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVideo = null;
    target.tv5 = null;
    target.rvImage = null;
    target.tvSave = null;
  }
}
