/*
 * Binds BrowserActivity's views to its fields and sends taps on five of them to the activity's
 * single onViewClicked method. The constructor looks up each view by id under the given root and
 * stores it on the target. For each clickable view it also keeps its own reference, so unbind can
 * detach the listener later. unbind clears the fields and listeners and may run only once: a
 * second call throws because target has already been set to null.
 */
package com.example.newenergy.labage.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.newenergy.R;
import com.example.newenergy.utils.MyWebView;

public class BrowserActivity_ViewBinding implements Unbinder {
  private BrowserActivity target;

  /**
   * Held only so unbind can remove the share view's click listener; the next four view fields do
   * the same for back, the two say icons and the say row.
   */
  private View view7f080691;

  private View view7f0806d0;

  private View view7f0806d4;

  private View view7f0806d5;

  private View view7f08045d;

  @UiThread
  public BrowserActivity_ViewBinding(BrowserActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's content is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowserActivity_ViewBinding(final BrowserActivity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", MyWebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A view that is both a field and a click target is found untyped first. The same reference is
    // then cast into the field and kept for unbind. The description string names the field and the
    // method in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    view7f080691 = view;
    // Debounced: a rapid repeat tap is collapsed. All five listeners pass the tapped view as p0 to
    // the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0806d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_say_public, "field 'ivSayPublic' and method 'onViewClicked'");
    target.ivSayPublic = Utils.castView(view, R.id.iv_say_public, "field 'ivSayPublic'", ImageView.class);
    view7f0806d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_say_me, "field 'ivSayMe' and method 'onViewClicked'");
    target.ivSayMe = Utils.castView(view, R.id.iv_say_me, "field 'ivSayMe'", ImageView.class);
    view7f0806d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_say, "field 'rlSay' and method 'onViewClicked'");
    target.rlSay = Utils.castView(view, R.id.rl_say, "field 'rlSay'", RelativeLayout.class);
    view7f08045d = view;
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
    BrowserActivity target = this.target;
    // A second unbind lands here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a later call fails at the guard above.
    this.target = null;

    target.webview = null;
    target.tvTitle = null;
    target.tvShare = null;
    target.tvRight = null;
    target.ivBack = null;
    target.ivSayPublic = null;
    target.ivSayMe = null;
    target.rlSay = null;

    // Each listener closes over the target, so removing it stops later taps from reaching an
    // activity whose fields are now null.
    view7f080691.setOnClickListener(null);
    view7f080691 = null;
    view7f0806d0.setOnClickListener(null);
    view7f0806d0 = null;
    view7f0806d4.setOnClickListener(null);
    view7f0806d4 = null;
    view7f0806d5.setOnClickListener(null);
    view7f0806d5 = null;
    view7f08045d.setOnClickListener(null);
    view7f08045d = null;
  }
}
