/*
 * Splash screen that waits two seconds, then either signs in again with the stored mobile and
 * password or sends the user to the login screen. A successful login saves the token and
 * credentials, then fetches the user profile, saves it and opens MainActivity. A failed login or
 * profile request instead opens LoginActivity, and every path finishes this screen. The timer is
 * disposed in onDestroy so that no navigation runs after the screen is gone.
 */
package com.example.newenergy.labage.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.example.newenergy.R;
import com.example.newenergy.labage.bean.UserBean;
import com.example.newenergy.labage.retrofitUtils.LBGApiService;
import com.example.newenergy.labage.retrofitUtils.RetrofitUtil;
import com.example.newenergy.labage.utils.SharedPreferencesUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.xrw.baseapp.common.MyActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class StartUpActivity extends MyActivity {

    /**
     * Assigned in initData before the timer starts, so both request methods can use it.
     */
    private LBGApiService apiService;
    /**
     * Held so that onDestroy can cancel the two-second delay if the screen is destroyed before it
     * fires.
     */
    private Disposable timer;

    @Override
    protected void initView() {

    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        apiService = RetrofitUtil.Api();
        // The timer fires on the io scheduler but the subscriber runs on the main thread, so
        // starting activities and finishing here happen on the UI thread. It ends with this screen.
        timer = Observable.timer(2, TimeUnit.SECONDS).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(l -> {
                    // A blank stored mobile means no saved credentials, so there is nothing to log
                    // in with and the user goes straight to the login screen.
                    if (!SharedPreferencesUtils.getInstance().getMobile(getContext()).equals("")) {
                        Map<String, String> map = new HashMap<>();
                        map.put("mobile", SharedPreferencesUtils.getInstance().getMobile(getContext()));
                        map.put("password", SharedPreferencesUtils.getInstance().getPassword(getContext()));
                        getLogin(map);

                    } else {
                        startActivity(new Intent(this, LoginActivity.class));
                        this.finish();
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void getLogin(Map<String, String> map) {

        // On success, getData() is the token, which is saved before getUserInfo runs.
        apiService.Login(map).compose(transformHttp()).subscribe(bean -> {

            SharedPreferencesUtils.getInstance().saveToken(getContext(),bean.getData());
            // The credentials just used are saved again, taken from the same map that was sent.
            SharedPreferencesUtils.getInstance().saveMobileAndPassword(getContext(),map.get("mobile"),map.get("password"));
            getUserInfo();

        }, e -> {


            // A refused or failed login shows no message, unlike the user-info error path below.
            startActivity(new Intent(this, LoginActivity.class));
            this.finish();
        });

    }

    @SuppressLint("CheckResult")
    private void getUserInfo() {

        apiService.getUserInfo().compose(transformHttp()).subscribe(bean -> {

            UserBean userBean = bean.getData();
            SharedPreferencesUtils.getInstance().saveUser(getContext(),userBean);
            // MainActivity opens only after the user has been saved.
            startActivity(new Intent(this, MainActivity.class));
            this.finish();
        }, e -> {
            // On a user-info error the message is shown and the user goes on to the login
            // screen, as after a refused login.
            showToast(e.getMessage());
            startActivity(new Intent(this, LoginActivity.class));
            this.finish();
        });
    }


    @Override
    protected ImmersionBar createStatusBarConfig() {
        // Only defers to the base configuration, so the status bar behaves as in other screens.
        return super.createStatusBarConfig();
    }

    /**
     * Left empty so that Back does nothing and the user cannot leave the splash before navigation
     * happens.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        // Disposing a timer that has already fired does nothing, so this is harmless on the normal
        // path.
        timer.dispose();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_up;
    }
}
