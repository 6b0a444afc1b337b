/*
 * ButterKnife view binding for RecordActivity. The constructor looks up the delete, play and
 * finish views, sends their clicks through a debouncing listener to onViewClicked, and also binds
 * the wave view, time text and bottom bar. unbind clears all six fields and the three listeners
 * and leaves the binding marked as spent.
 */
package com.example.newenergy.labage.ui.audiorecord;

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
import com.example.newenergy.labage.view.WaveView;

public class RecordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and checked there to refuse a second call.
   */
  private RecordActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View tvDeleteView;

  private View ivPlayView;

  private View tvFinishView;

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target) {
    // Uses the decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordActivity_ViewBinding(final RecordActivity target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped view fails here with an exception naming the quoted field and method.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    // Quick repeat clicks are dropped before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The wave, time text and bottom bar get no click listener.
    target.wave = Utils.findRequiredViewAsType(source, R.id.wave, "field 'wave'", WaveView.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordActivity target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDelete = null;
    target.ivPlay = null;
    target.tvFinish = null;
    target.wave = null;
    target.tvRecordTime = null;
    target.rlBottom = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbind.
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
