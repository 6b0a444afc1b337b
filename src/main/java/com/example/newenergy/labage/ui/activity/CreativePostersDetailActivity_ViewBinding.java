/*
 * Binds the poster detail activity's layout views into its fields with ButterKnife and routes
 * their clicks to the activity. The constructor looks up each view by id under a root view, casts
 * it, and stores it on the activity. Nine clickable views get a debouncing listener that forwards
 * to the activity's single Onclick method, and this binding keeps its own reference to each of
 * them. unbind reverses the work: it clears the activity's fields and those listeners, and it may
 * run only once per binding.
 */
package com.example.newenergy.labage.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.newenergy.R;

/**
 * Holds the activity and every click-bound view between construction and unbind; one instance
 * covers one bind and unbind cycle.
 */
public class CreativePostersDetailActivity_ViewBinding implements Unbinder {
  private CreativePostersDetailActivity target;

  /**
   * Click-bound views are kept here as well as on the activity because five of them (phone, sina,
   * qq, qqzone, wx circle) have no activity field, yet unbind must still remove their listeners.
   */
  private View backIvView;

  private View savePhotoTvView;

  private View llShareSourceView;

  private View wxLlView;

  private View phoneLlView;

  private View sinaLlView;

  private View qqLlView;

  private View qqzoneLlView;

  private View wxCircleLlView;

  @UiThread
  public CreativePostersDetailActivity_ViewBinding(CreativePostersDetailActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole window
    // content; the activity must have set its content view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreativePostersDetailActivity_ViewBinding(final CreativePostersDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and puts the quoted description in the error,
    // so every id bound here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'backIv' and method 'Onclick'");
    target.backIv = Utils.castView(view, R.id.back_iv, "field 'backIv'", ImageView.class);
    backIvView = view;
    // Each listener captures the final target and passes the clicked view on, so Onclick must tell
    // the nine views apart by id; the debouncing base class drops a repeat click that arrives
    // before its reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_photo_tv, "field 'savePhotoTv' and method 'Onclick'");
    target.savePhotoTv = Utils.castView(view, R.id.save_photo_tv, "field 'savePhotoTv'", TextView.class);
    savePhotoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and cast in one call; a view whose class does not
    // match the declared type raises an error instead of being assigned.
    target.posterIv = Utils.findRequiredViewAsType(source, R.id.poster_iv, "field 'posterIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'companyTv'", TextView.class);
    target.workYearTv = Utils.findRequiredViewAsType(source, R.id.work_year_tv, "field 'workYearTv'", TextView.class);
    target.btTv = Utils.findRequiredViewAsType(source, R.id.bt_tv, "field 'btTv'", TextView.class);
    target.smallProgramIv = Utils.findRequiredViewAsType(source, R.id.small_program_iv, "field 'smallProgramIv'", ImageView.class);
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
    target.smallEwm = Utils.findRequiredViewAsType(source, R.id.small_ewm, "field 'smallEwm'", ImageView.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_share_source, "field 'll_Share_source' and method 'Onclick'");
    target.ll_Share_source = Utils.castView(view, R.id.ll_share_source, "field 'll_Share_source'", LinearLayout.class);
    llShareSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.ll_Share = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'll_Share'", LinearLayout.class);
    target.rl_small_qr = Utils.findRequiredViewAsType(source, R.id.rl_small_qr, "field 'rl_small_qr'", RelativeLayout.class);
    target.rl_persion_info = Utils.findRequiredViewAsType(source, R.id.rl_persion_info, "field 'rl_persion_info'", RelativeLayout.class);
    target.rl_info = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rl_info'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.wx_ll, "field 'wx_ll' and method 'Onclick'");
    target.wx_ll = Utils.castView(view, R.id.wx_ll, "field 'wx_ll'", LinearLayout.class);
    wxLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    // This view and the next four are bound only for clicks, so the description names just the
    // method and nothing is written to the activity.
    view = Utils.findRequiredView(source, R.id.phone_ll, "method 'Onclick'");
    phoneLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sina_ll, "method 'Onclick'");
    sinaLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_ll, "method 'Onclick'");
    qqLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqzone_ll, "method 'Onclick'");
    qqzoneLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_circle_ll, "method 'Onclick'");
    wxCircleLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreativePostersDetailActivity target = this.target;
    // The target is read and cleared before anything else, so a second call to unbind fails here
    // rather than touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references so bound views are no longer reachable through it after
    // unbinding.
    target.backIv = null;
    target.savePhotoTv = null;
    target.posterIv = null;
    target.titleTv = null;
    target.nameTv = null;
    target.companyTv = null;
    target.workYearTv = null;
    target.btTv = null;
    target.smallProgramIv = null;
    target.cv = null;
    target.smallEwm = null;
    target.etText = null;
    target.ll_Share_source = null;
    target.ll_Share = null;
    target.rl_small_qr = null;
    target.rl_persion_info = null;
    target.rl_info = null;
    target.wx_ll = null;
    target.phoneTv = null;

    // Each anonymous listener holds the activity, so clearing them keeps any view that outlives
    // the binding from keeping the activity reachable.
    backIvView.setOnClickListener(null);
    backIvView = null;
    savePhotoTvView.setOnClickListener(null);
    savePhotoTvView = null;
    llShareSourceView.setOnClickListener(null);
    llShareSourceView = null;
    wxLlView.setOnClickListener(null);
    wxLlView = null;
    phoneLlView.setOnClickListener(null);
    phoneLlView = null;
    sinaLlView.setOnClickListener(null);
    sinaLlView = null;
    qqLlView.setOnClickListener(null);
    qqLlView = null;
    qqzoneLlView.setOnClickListener(null);
    qqzoneLlView = null;
    wxCircleLlView.setOnClickListener(null);
    wxCircleLlView = null;
  }
}
