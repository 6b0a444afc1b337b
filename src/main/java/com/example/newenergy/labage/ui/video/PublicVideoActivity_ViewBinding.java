/*
 * Wires PublicVideoActivity's layout views into its fields and routes clicks on rl_play and tv_add
 * to its onViewClicked. unbind later clears those fields and listeners.
 */
package com.example.newenergy.labage.ui.video;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.newenergy.R;

public class PublicVideoActivity_ViewBinding implements Unbinder {
  private PublicVideoActivity target;

  /**
   * Kept so that unbind can remove the rl_play click listener.
   */
  private View view7f080455;

  /**
   * Kept so that unbind can remove the tv_add click listener.
   */
  private View view7f0805b0;

  @UiThread
  public PublicVideoActivity_ViewBinding(PublicVideoActivity target) {
    // Looks views up in the activity's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicVideoActivity_ViewBinding(final PublicVideoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or has another type, naming the field in the message.
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_play, "field 'rlPlay' and method 'onViewClicked'");
    target.rlPlay = Utils.castView(view, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
    view7f080455 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing a click on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    view7f0805b0 = view;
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
    PublicVideoActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edContent = null;
    target.ivPhoto = null;
    target.rlPlay = null;
    target.tvAdd = null;

    // Removing the listeners stops the views from holding the activity through them.
    view7f080455.setOnClickListener(null);
    view7f080455 = null;
    view7f0805b0.setOnClickListener(null);
    view7f0805b0 = null;
  }
}
