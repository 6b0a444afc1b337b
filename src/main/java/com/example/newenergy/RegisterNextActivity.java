/*
 * Sends two requests built on one map keyed by "mobile": a code request, and a password change
 * that adds the typed code and the password passed in by the caller. ButterKnife binds the views
 * and routes the three clicks to onViewClicked. A CountDownTimer locks the code button after each
 * accepted code request, and onDestroy cancels it. A successful change returns RESULT_OK and
 * finishes.
 */
package com.example.newenergy;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.newenergy.base.BaseActivity;
import com.example.newenergy.labage.utils.RetrofitUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Forgot password, step two (extras "title", "password"): asks for a code for the phone, then
 * sets the password with it.
 */
public class RegisterNextActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_cord)
    EditText etCord;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.ll_cose)
    LinearLayout llCose;
    @BindView(R.id.ll_ok)
    LinearLayout llOk;
    /**
     * Null until a code request succeeds; onDestroy cancels it so no tick writes to a finished
     * screen.
     */
    private CountDownTimer timer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_next;
    }

    @Override
    protected void init() {
        tvTitle.setText(getIntent().getStringExtra("title"));
    }

    @SuppressLint("CheckResult")
    @OnClick({R.id.iv_back, R.id.ll_cose, R.id.ll_ok})
    public void onViewClicked(View view) {
        String phone = etPhone.getText().toString().trim();
        // Both requests start from this body with the trimmed phone.
        Map<String, String> body = new HashMap<>();
        body.put("mobile", phone);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_cose:
                if (phone.isEmpty()) {
                    showToast("请输入手机号");
                    return;
                }
                // true is IBaseHttp's showProgress flag; countDown runs only once the server
                // accepts, so a failed request leaves the button enabled for another try.
                RetrofitUtils.Api().sendCheckCode(body).compose(transformHttp(true)).subscribe(s -> {
                    showToast("验证码已发送");
                    countDown();
                }, t -> showToast(t.getMessage()));
                break;
            case R.id.ll_ok:
                if (phone.isEmpty()) {
                    showToast("请输入手机号");
                    return;
                }
                if (etCord.getText().toString().trim().isEmpty()) {
                    showToast("请输入验证码");
                    return;
                }
                // Code and password join the body only here, so the code request carries the phone
                // alone.
                body.put("code", etCord.getText().toString().trim());
                body.put("password", getIntent().getStringExtra("password"));
                RetrofitUtils.Api().passwordForget(body).compose(transformHttp(true)).subscribe(s -> {
                    showToast("密码修改成功");
                    // ForgetPwdActivity, which starts this for a result, finishes too on
                    // RESULT_OK, taking the user past both steps.
                    setResult(RESULT_OK);
                    finish();
                }, t -> showToast(t.getMessage()));
                break;
        }
    }

    /** A new code can be asked for after 60 s. */
    private void countDown() {
        llCose.setEnabled(false);
        // 60 000 ms in 1 000 ms ticks; integer division shows whole seconds, so 59 999 ms left
        // shows "59s".
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long left) {
                tvCode.setText(left / 1000 + "s");
            }

            @Override
            public void onFinish() {
                llCose.setEnabled(true);
                tvCode.setText("获取验证码");
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
