/*
 * ButterKnife view binding for AudioRecordActivity. The constructor looks up each required view
 * under the root, stores it in the activity's fields and routes clicks on delete, play and finish
 * to the activity's onViewClicked. unbind nulls those fields, detaches the three listeners and
 * marks the binding as spent, so a second call throws.
 */
package com.example.newenergy.labage.ui.audiorecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.newenergy.R;

public class AudioRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the already-unbound flag.
   */
  private AudioRecordActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View tvDeleteView;

  private View ivPlayView;

  private View tvFinishView;

  @UiThread
  public AudioRecordActivity_ViewBinding(AudioRecordActivity target) {
    // With no root given, views are looked up from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioRecordActivity_ViewBinding(final AudioRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the quoted field if the id is missing
    // or the view is the wrong type.
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.textHintTv = Utils.findRequiredViewAsType(source, R.id.text_hint_tv, "field 'textHintTv'", TextView.class);
    target.rlAudio = Utils.findRequiredViewAsType(source, R.id.rl_audio, "field 'rlAudio'", RelativeLayout.class);
    target.rvAudioList = Utils.findRequiredViewAsType(source, R.id.rv_audio_list, "field 'rvAudioList'", RecyclerView.class);
    target.rlAudioList = Utils.findRequiredViewAsType(source, R.id.rl_audio_list, "field 'rlAudioList'", RelativeLayout.class);
    View view;
    // The two-step lookup plus cast is used where the same view also needs a click listener.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not reach
    // onViewClicked twice.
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
    // Only bound as a field, with no click listener.
    target.tvDeleteBtn = Utils.findRequiredViewAsType(source, R.id.tv_delete_btn, "field 'tvDeleteBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioRecordActivity target = this.target;
    // Calling unbind twice throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_bottom = null;
    target.textHintTv = null;
    target.rlAudio = null;
    target.rvAudioList = null;
    target.rlAudioList = null;
    target.tvDelete = null;
    target.ivPlay = null;
    target.tvFinish = null;
    target.tvDeleteBtn = null;

    // Listeners are removed so the views no longer hold a reference to the activity through the
    // anonymous listener classes.
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
