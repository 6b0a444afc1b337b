/*
 * Changes the password for the mobile number stored in SharedPreferencesUtils. Save validates the
 * new password and checks that the confirmation matches, then sends the mobile with the old and
 * new passwords. On status "0" it hides the keyboard, shows a success popup and stores the new
 * password against the mobile. The popup's confirm button closes the screen, and dismissing the
 * popup clears the window's dimming.
 */
package com.example.newenergy.labage.ui.mine;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mobstat.StatService;
import com.example.newenergy.R;
import com.example.newenergy.labage.retrofitUtils.LBGApiService;
import com.example.newenergy.labage.retrofitUtils.RetrofitUtil;
import com.example.newenergy.labage.utils.CommonPopupWindow;
import com.example.newenergy.labage.utils.CommonPopupWindowUtil;
import com.example.newenergy.labage.utils.SharedPreferencesUtils;
import com.example.newenergy.labage.view.RegexEditSettingView;
import com.example.newenergy.labage.view.SettingView;
import com.example.newenergy.utils.AndroidUtils;
import com.xrw.baseapp.common.MyActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */
@Route(path = "/mine/ChangePasswordActivity")
public class ChangePasswordActivity extends MyActivity {

    @BindView(R.id.sv_account)
    SettingView svAcount;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rsv_old_password)
    RegexEditSettingView rsvOldPassword;
    @BindView(R.id.rsv_new_password)
    RegexEditSettingView rsvNewPassword;
    @BindView(R.id.rsv_confirm_password)
    RegexEditSettingView rsvConfirmPassword;
    private LBGApiService mApi;

    /**
     * Read once in initData. If it is empty, the account view keeps its layout text, but the value
     * is still sent as "mobile".
     */
    private String mAccount;
    /**
     * Built once in initData and reused for every successful change.
     */
    private CommonPopupWindow mConfirmPop;

    @Override
    protected int getLayoutId() {
        return R.layout.changepassword_activity_layout;
    }

    @Override
    protected void initData() {
        mApi = RetrofitUtil.Api();
        mAccount = SharedPreferencesUtils.getInstance().getMobile(getContext());
        if (!TextUtils.isEmpty(mAccount)) {
            svAcount.setInfoStr(mAccount);
        }
        initPop();
    }

    private void initPop() {
        // The popup spans the full width and wraps its height.
        mConfirmPop = new CommonPopupWindow(getContext(), R.layout.public_success_callback_layout, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT) {
            private TextView mTv_content;
            private TextView mTv_confirm;

            @Override
            protected void initView() {
                View view = getContentView();
                mTv_content = view.findViewById(R.id.content_tv);
                mTv_content.setText(R.string.change_success);
                mTv_confirm = view.findViewById(R.id.confirm_tv);
            }

            @Override
            protected void initEvent() {
                mTv_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ChangePasswordActivity.this.finish();
                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Resetting alpha to 1 and clearing FLAG_DIM_BEHIND keeps the activity
                        // from staying dimmed after the popup closes, however it is dismissed.
                        WindowManager.LayoutParams lp = ChangePasswordActivity.this.getWindow().getAttributes();
                        lp.alpha = 1f;
                        ChangePasswordActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        ChangePasswordActivity.this.getWindow().setAttributes(lp);
                    }
                });
            }
        };
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked(View view) {

        // Only tv_save is bound to this handler, so the default branch is not reached through the
        // binding.
        switch (view.getId()) {
            case R.id.tv_save:
                // Length is checked first, so an empty new password gets the length message, not
                // the empty one. The empty branch is reached only when the old or confirm field is
                // empty. For example, "abcd1234" (8 chars) passes this test, while "abc123" (6)
                // fails.
                if (rsvNewPassword.getEditStr().length() < 8) {
                    showToast("请输入长度大于八位的密码");
                } else if (!AndroidUtils.NumberAndLetter(rsvNewPassword.getEditStr())) {
                    showToast("请输入字母加数字的组合密码");
                } else if (!TextUtils.isEmpty(rsvNewPassword.getEditStr()) && !TextUtils.isEmpty(rsvOldPassword.getEditStr()) && !TextUtils.isEmpty(rsvConfirmPassword.getEditStr())) {
                    // Plain equals, so the comparison is case-sensitive and exact.
                    if (rsvNewPassword.getEditStr().equals(rsvConfirmPassword.getEditStr())) {
                        savePassword();
                    } else {
                        showToast("请确认新密码是否相同");
                    }
                } else {
                    showToast("密码不能为空");
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    public void savePassword() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mAccount);
        map.put("pw_old", rsvOldPassword.getEditStr());
        // The value comes from the confirm field, which matched the new field when it was
        // validated.
        map.put("pw_new", rsvConfirmPassword.getEditStr());
        mApi.saveUserPassword(map)
                .compose(transformHttp())
                .subscribe(bean -> {
                    if (bean != null) {
                        // Any other status, or a null bean, leaves the screen unchanged and shows
                        // no message.
                        if (bean.getStatus().equals("0")) {
                            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            // The popup is centered over the window with the save button as its
                            // anchor and uses the translate animation style.
                            CommonPopupWindowUtil.openPop(this, mConfirmPop.getPopupWindow(), tvSave, Gravity.CENTER, R.style.animTranslate);
                            // The stored password changes only after the server accepts the
                            // change, so later logins that read it get the new value.
                            SharedPreferencesUtils.getInstance().saveMobileAndPassword(getContext(), mAccount, rsvConfirmPassword.getEditStr());

                        }
                    }
                }, e -> {
                    showToast(e.getMessage());
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with StatService.onPause in onPause for page tracking.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
