/*
 * Shows one activity's QR code for the current user: the activity comes from the intent extra, the
 * request sends its id and the saved session phone, and the answer's name and image address fill
 * the screen.
 */
package com.example.newenergy.home.marketingtool.activity;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.newenergy.R;
import com.example.newenergy.base.BaseActivity;
import com.example.newenergy.home.marketingtool.bean.ShowActivityBean;
import com.example.newenergy.labage.utils.RetrofitUtils;
import com.example.newenergy.utils.SharedPreferencesUtils;

/**
 * The QR code of an expand activity (extra "ACTIVITY_QRCODE") as shared by the user.
 */
public class ActivityQRcodeActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText("活动二维码");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ShowActivityBean.ListBean activity = (ShowActivityBean.ListBean) getIntent().getSerializableExtra("ACTIVITY_QRCODE");
        // On an error no view changes; only a toast of the error message appears.
        RetrofitUtils.Api()
                .getExpandActivityQRCode(activity.getId(), SharedPreferencesUtils.getInstance().getToken(this).getPhone())
                .compose(transformHttp(true))
                .subscribe(s -> {
                    ((TextView) findViewById(R.id.tv_name)).setText(s.getData().getActivityName());
                    // Glide.with(this) ties the image load to this activity's lifecycle.
                    Glide.with(this).load(s.getData().getQrCodeUrl()).into((ImageView) findViewById(R.id.iv));
                }, t -> showToast(t.getMessage()));
    }
}
