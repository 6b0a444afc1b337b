/*
 * Login screen: on start it requests runtime permissions and, while the flag read by getIsFist is
 * false, shows a full-screen agreement popup over a dimmed window. The popup's cancel button or
 * the back key closes the activity, and its accept button stores the flag. Tapping the login
 * button checks that both fields are non-empty and posts mobile and password through
 * apiService.Login. On status "0" with a token it stores the token and credentials, then chains
 * getUserInfo, which saves the user and an Account before routing to the main screen and
 * finishing.
 */
package com.example.newenergy.labage.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mobstat.StatService;
import com.example.newenergy.ForgetPwdActivity;
import com.example.newenergy.R;
import com.example.newenergy.labage.base.LabageApp;
import com.example.newenergy.labage.bean.Account;
import com.example.newenergy.labage.bean.Token;
import com.example.newenergy.labage.bean.UserBean;
import com.example.newenergy.labage.other.AccountHelper;
import com.example.newenergy.labage.retrofitUtils.LBGApiService;
import com.example.newenergy.labage.retrofitUtils.RetrofitUtil;
import com.example.newenergy.labage.utils.ARouteUtils;
import com.example.newenergy.labage.utils.CommonPopupWindow;
import com.example.newenergy.labage.utils.SharedPreferencesUtils;
import com.xrw.baseapp.common.MyActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录
 */
@Route(path = "/main/LoginActivity")
public class LoginActivity extends MyActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.ll_ok)
    LinearLayout llOk;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    /**
     * Null until initData assigns it, so getLogin and getUserInfo depend on initData having run.
     */
    private LBGApiService apiService;
    /**
     * Passed with the permission request in initData, where it only tags that request.
     */
    private final int RQUEST_CODE = 123;
    private CommonPopupWindow window;
    /**
     * Views from the popup layout, set in the popup's initView; ll_ok is a different view from
     * llOk even though both use R.id.ll_ok, because each is looked up in its own layout.
     */
    private LinearLayout ll_cancel, ll_ok;
    private TextView tv_yszc, tv_yhxy;
    private List<Account> mAccounts;
    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        apiService = RetrofitUtil.Api();
        // Runtime permission requests exist only from API 23 (M); older versions get the manifest
        // grants at install, so the call is skipped there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 权限动态申请
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            }, RQUEST_CODE);
        }
        // Built before the flag check because the branch below configures and shows window.
        initPopupWindow();
        boolean isFirst = SharedPreferencesUtils.getInstance().getIsFist(getContext());
        // False until the popup's accept button saves true, so the popup appears on every launch
        // until accepted.
        if (!isFirst){
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            window.getPopupWindow().setAnimationStyle(R.style.animScale);
            // Posted to et_phone's queue so showAtLocation runs once the anchor view is attached
            // and has a window token.
            findViewById(R.id.et_phone).post(new Runnable(){
                @Override
                public void run() {
                    window.getContentView().setFocusable( true);
                    window.getContentView().setFocusableInTouchMode( true);
                    window.getPopupWindow().setFocusable( false);
                    // A touch outside the popup does not dismiss it, so only the buttons or the
                    // back key handler below close it.
                    window.getPopupWindow().setOutsideTouchable( false);
                    window.getContentView().setOnKeyListener( new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            // Back closes the whole activity rather than just the popup, so the
                            // login form cannot be reached without accepting; returning true
                            // consumes the key.
                            if (keyCode == KeyEvent.KEYCODE_BACK){//表示按返回键 时的操作
                                finish();
                                return  true;
                            }
                            return false;
                        }
                    });
                    window.showAtLocation(etPhone, Gravity.CENTER, 0, 0);
                }
            });
            // Dims the activity window right away while the popup shows later; setAttributes is
            // needed for the changed alpha to take effect, and the popup's dismiss listener
            // restores it.
            attributes.alpha = 0.3f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(attributes);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    private void initPopupWindow() {
        // Full-screen popup; initEvent dereferences the fields set in initView, so initView must
        // have run first.
        window = new CommonPopupWindow(this, R.layout.pop_agreement, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) {
            @Override
            protected void initView() {
                View view = getContentView();
                ll_cancel = view.findViewById(R.id.ll_cancel);
                ll_ok = view.findViewById(R.id.ll_ok);
                tv_yszc = view.findViewById(R.id.tv_yszc);
                tv_yhxy = view.findViewById(R.id.tv_yhxy);
            }

            @Override
            protected void initEvent() {
                ll_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                ll_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Turns on statistics and stores the flag so later launches skip the
                        // popup; dismiss then fires the listener set in initWindow.
                        LabageApp.app().setStatService(true);
                        SharedPreferencesUtils.getInstance().saveIsFist(LoginActivity.this.getContext(), true);
                        window.getPopupWindow().dismiss();
                    }
                });
                tv_yszc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This link and the one below open the same page, differing only in the
                        // isProtocol query value: 0 for the privacy policy, 1 for the user
                        // agreement.
                        ARouteUtils.ARouteToBrowserActivity(LoginActivity.this.getContext(), "隐私政策", "https://app.example/h5/privacy-policy/index.html?isProtocol=0", null, null, false);
                    }
                });
                tv_yhxy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouteUtils.ARouteToBrowserActivity(LoginActivity.this.getContext(), "网络用户协议", "https://app.example/h5/privacy-policy/index.html?isProtocol=1", null, null, false);
                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();
                // Undoes the dimming from initData on any dismissal by resetting alpha and
                // clearing FLAG_DIM_BEHIND.
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams attr = LoginActivity.this.getWindow().getAttributes();
                        attr.alpha = 1f;//全不透明
                        LoginActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        LoginActivity.this.getWindow().setAttributes(attr);
                    }
                });
            }
        };
    }

    @Override
    protected void initView() {
    }

    /**
     * Both ids reach this method through the debounced listeners set in LoginActivity_ViewBinding.
     */
    @OnClick({R.id.ll_ok, R.id.tv_forget_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_ok:
                // Only an empty string is rejected; whitespace is not trimmed, so "  " passes and
                // is sent as typed.
                if (etPhone.getText().toString().equals("")){
                    showToast("请输入手机号或登录名");
                    return;
                }
                if (etPwd.getText().toString().equals("")){
                    showToast("请输入密码");
                    return;
                }
                // The same map is read again after a successful login to store the credentials
                // that were sent.
                Map<String,String> map = new HashMap<>();
                map.put("mobile",etPhone.getText().toString());
                map.put("password",etPwd.getText().toString());
                getLogin(map);
                break;
            case R.id.tv_forget_pwd:
                Intent intent = new Intent(this, ForgetPwdActivity.class);
                intent.putExtra("title", "忘记密码");
                startActivity(intent);
                break;
        }
    }
    @SuppressLint("CheckResult")
    private void getLogin(Map<String,String> map) {
        apiService.Login(map)
                .compose(transformHttp(true))
                .subscribe(bean -> {
                    // A null bean is ignored; status "0" with a null token also does nothing, and
                    // any other status shows the wrong-credentials toast.
                    if (bean != null) {
                        if (bean.getStatus().equals("0")) {
                            Token token = bean.getData();
                            if (token != null) {
                                // Token and credentials are stored before the user-info request is
                                // made.
                                SharedPreferencesUtils.getInstance().saveToken( getContext(), bean.getData());
                                SharedPreferencesUtils.getInstance().saveMobileAndPassword(getContext(),map.get("mobile"),map.get("password"));
                                getUserInfo();
                            }
                        }else {
                            showToast("账号或密码错误！");
                        }
                    }
                }, e -> {
                    // Request failures show the throwable's message as a toast.
                    showToast(e.getMessage());
                });
    }
    @SuppressLint("CheckResult")
    private void getUserInfo() {
        apiService.getUserInfo()
                .compose(transformHttp())
                .subscribe(bean -> {
                    UserBean user =  bean.getData();
                    SharedPreferencesUtils.getInstance().saveUser(getContext(),user);
                    Account account = new Account();
                    account.setAvatar(user.getAvatar());
                    account.setAccount(user.getMobile());
                    // The password is read from the field again at this point and trimmed, unlike
                    // the untrimmed value getLogin stored.
                    account.setPassword(etPwd.getText().toString().trim());
                    AccountHelper.saveAddAccount(this, account);
                    // Opens the main screen with the int extra first=1, then finish removes login
                    // from the back stack.
                    ARouter.getInstance().build("/main/MainActivity").withInt("first",1).navigation();
                    finish();
                }, e -> {
                    showToast(e.getMessage());
                });
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with StatService.onResume so statistics see when this page is visible.
        StatService.onPause(this);
    }
}
