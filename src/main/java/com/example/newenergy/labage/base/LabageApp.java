package com.example.newenergy.labage.base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.baidu.mobstat.StatService;
import com.example.newenergy.labage.retrofitUtils.RetrofitUtil;
import com.example.newenergy.labage.utils.LogUtils;
import com.example.newenergy.labage.utils.SharedPreferencesUtils;
import com.example.newenergy.utils.NetContent;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * The application: sets up the network layer, the router and, once the user has accepted the
 * privacy terms, the statistics.
 */
public class LabageApp extends Application {
    private static LabageApp app;
    public static OSS oss;
    /**
     * Where the OSS is: the system property newenergy.oss.endpoint, by default the OSS
     * replacement on this machine (served by the backend replacement); its access key from
     * newenergy.oss.keyid and newenergy.oss.secret.
     */
    public static final String OSS_ENDPOINT = System.getProperty("newenergy.oss.endpoint",
            NetContent.APPURL.replaceAll("/+$", ""));

    public static LabageApp app() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // A request whose subscriber has no error handler must not end the app.
        RxJavaPlugins.setErrorHandler(e -> LogUtils.d("RxJava", "undelivered error: " + e));
        RetrofitUtil.getInstance().initRxRetrofit();
        ARouter.init(this);
        oss = new OSSClient(this, OSS_ENDPOINT, new OSSPlainTextAKSKCredentialProvider(
                System.getProperty("newenergy.oss.keyid", "labage-dev"),
                System.getProperty("newenergy.oss.secret", "labage-dev-secret")));
        setStatService(SharedPreferencesUtils.getInstance().getIsFist(this));
    }

    /** Statistics run only with the user's consent to the privacy terms. */
    public void setStatService(boolean enabled) {
        StatService.setAuthorizedState(this, enabled);
    }
}
