/*
 * Lets the user sign in to one more account. The save button checks that both fields are filled
 * and sends them to the login endpoint. When a token comes back, the token, mobile and password
 * are stored and the user profile is fetched. Only after the profile arrives is the account added
 * through AccountHelper, using the profile's mobile and avatar, before the app reopens on the main
 * screen. If the profile request fails, the token and credentials saved at login stay stored, but
 * the account is not added to the list.
 */
package com.example.newenergy.labage.ui.mine;

import android.annotation.SuppressLint;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mobstat.StatService;
import com.example.newenergy.R;
import com.example.newenergy.labage.bean.Account;
import com.example.newenergy.labage.bean.Token;
import com.example.newenergy.labage.bean.UserBean;
import com.example.newenergy.labage.other.AccountHelper;
import com.example.newenergy.labage.retrofitUtils.LBGApiService;
import com.example.newenergy.labage.retrofitUtils.RetrofitUtil;
import com.example.newenergy.labage.utils.SharedPreferencesUtils;
import com.example.newenergy.labage.view.SettingArrowView;
import com.xrw.baseapp.base.ActivityCollector;
import com.xrw.baseapp.common.MyActivity;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/mine/AddAccountActivity")
public class AddAccountActivity extends MyActivity {

    @BindView(R.id.sav_acount)
    SettingArrowView savAcount;
    @BindView(R.id.sav_password)
    SettingArrowView savPassword;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Set in initData and shared by the login and profile requests.
     */
    private LBGApiService mApi;

    @Override
    protected int getLayoutId() {
        return R.layout.addaccount_activity_layout;
    }

    @Override
    protected void initData() {
        mApi = RetrofitUtil.Api();
    }

    @Override
    protected void initView() {
        savPassword.setEdType();
    }

    @OnClick(R.id.tv_save)
    public void onViewClicked() {
        // Fields are checked in order, so an empty account field is reported even when the
        // password is also empty. Only equality with the empty string is tested, so
        // whitespace-only input passes.
        if (savAcount.getEdStr().equals("")) {
            showToast("请输入手机号或登录名");
            return;
        } else if (savPassword.getEdStr().equals("")) {
            showToast("请输入密码");
            return;
        } else {
            // The same "mobile" and "password" values are read back from this map when the
            // credentials are saved after a successful login.
            Map<String, String> map = new HashMap<>();
            map.put("mobile", savAcount.getEdStr());
            map.put("password", savPassword.getEdStr());
            getLogin(map);
        }

    }

    @SuppressLint("CheckResult")
    private void getLogin(Map<String, String> map) {
        // A null bean or a null token is ignored silently, which leaves this screen open with no
        // message.
        mApi.Login(map)
                .compose(transformHttp(true))
                .subscribe(bean -> {
                    if (bean != null) {
                        Token token = bean.getData();
                        if (token != null) {
                            SharedPreferencesUtils.getInstance().saveToken(getContext(), bean.getData());
                            SharedPreferencesUtils.getInstance().saveMobileAndPassword(getContext(), map.get("mobile"), map.get("password"));
                            // Chained here so the profile request starts only after the new token
                            // has been saved.
                            getUserInfo();
                        }
                    }
                }, e -> {
                    // As in ChangeAccountActivity: only a plain Exception is the server's refusal.
                    showToast(e.getClass() != Exception.class ? e.getMessage() : "账号或密码不对！");
                });
    }

    @SuppressLint("CheckResult")
    private void getUserInfo() {
        mApi.getUserInfo()
                .compose(transformHttp())
                .subscribe(bean -> {
                    UserBean userBean = bean.getData();
                    SharedPreferencesUtils.getInstance().saveUser(getContext(), userBean);
                    Account account = new Account();
                    account.setAccount(userBean.getMobile());
                    // The password is read again from the field when the profile arrives, not
                    // taken from the map sent to login.
                    account.setPassword(savPassword.getEdStr());
                    account.setAvatar(userBean.getAvatar());
                    AccountHelper.saveAddAccount(this, account);
                    // Navigation to the main screen is started before finishAll() is called on the
                    // collected activities.
                    ARouter.getInstance().build("/main/MainActivity").navigation();
                    ActivityCollector.finishAll();
                }, e -> {
                    showToast(e.getMessage());
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with StatService.onPause in onPause so the analytics library can track this
        // page's visible time.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
