/*
 * Connects GreatVideoActivity to its layout. The constructor looks up each bound view by id under
 * source, casts it and stores it in the activity's field. It also gives the copy, save and share
 * views DebouncingOnClickListener instances that call OnClick. Those three views are kept here so
 * unbind can remove their listeners, and unbind clears every field it set and may run only once.
 */
package com.example.newenergy.labage.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.example.newenergy.R;

public class GreatVideoActivity_ViewBinding implements Unbinder {
  private GreatVideoActivity target;

  private View view7f080118;

  private View view7f080684;

  private View view7f080691;

  @UiThread
  public GreatVideoActivity_ViewBinding(GreatVideoActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GreatVideoActivity_ViewBinding(final GreatVideoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvStitle = Utils.findRequiredViewAsType(source, R.id.tv_stitle, "field 'tvStitle'", TextView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.ivEq = Utils.findRequiredViewAsType(source, R.id.iv_eq, "field 'ivEq'", ImageView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.jzvd = Utils.findRequiredViewAsType(source, R.id.jzvd, "field 'jzvd'", JzvdStd.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.urlTv = Utils.findRequiredViewAsType(source, R.id.url_tv, "field 'urlTv'", TextView.class);
    // Copy, save and share are looked up once and serve both as fields and as click sources; the
    // debouncing listener drops taps that arrive too soon after the previous one.
    view = Utils.findRequiredView(source, R.id.copy_url_ibtn, "field 'copyUrlIbtn' and method 'OnClick'");
    target.copyUrlIbtn = Utils.castView(view, R.id.copy_url_ibtn, "field 'copyUrlIbtn'", TextView.class);
    view7f080118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'OnClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view7f080684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'OnClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    view7f080691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GreatVideoActivity target = this.target;
    // target doubles as the bound marker: nulling it first makes a second unbind throw instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTop = null;
    target.ivVideo = null;
    target.ivLogo = null;
    target.tvStitle = null;
    target.tvVideoTitle = null;
    target.ivEq = null;
    target.llShare = null;
    target.jzvd = null;
    target.titleTv = null;
    target.urlTv = null;
    target.copyUrlIbtn = null;
    target.tvSave = null;
    target.tvShare = null;

    // Removes the click listeners so the views no longer hold references back to the activity.
    view7f080118.setOnClickListener(null);
    view7f080118 = null;
    view7f080684.setOnClickListener(null);
    view7f080684 = null;
    view7f080691.setOnClickListener(null);
    view7f080691 = null;
  }
}
