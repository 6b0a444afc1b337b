/*
 * Builds the single Retrofit client behind LBGApiService and hands it out statically.
 * initRxRetrofit, reached through getInstance(), must run before any Api() call, because until
 * then Api() throws IllegalStateException. The service lives in a static field, so a later
 * initRxRetrofit call replaces it for all callers.
 */
package com.example.newenergy.labage.retrofitUtils;

import android.util.Log;

import com.example.newenergy.labage.utils.ParamsInterceptor;
import com.example.newenergy.utils.NetContent;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtil {
    private static LBGApiService apiService;
    //Rxjava + retrofit
    public void initRxRetrofit() {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> Log.i("Rxjava", message)).setLevel(HttpLoggingInterceptor.Level.BODY);
        // Every request passes through ParamsInterceptor, with 30-second limits on connect, read
        // and write.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new ParamsInterceptor())
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(NetContent.APPURL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        apiService = retrofit.create(LBGApiService.class);
    }

    /**
     * 获取全局唯一实例对象
     *
     * @return 实例对象
     */
    public static RetrofitUtil getInstance() {
        // The holder class is loaded on first use, so the instance is created lazily and, by JVM
        // class initialization, exactly once even under concurrent calls.
        return Holder.INSTANCE;
    }

    private static final class Holder {
        private static final RetrofitUtil INSTANCE = new RetrofitUtil();
    }

    /**
     * 获取API服务
     *
     * @return {@link LBGApiService}
     */
    public static LBGApiService Api() {
        // apiService is only set by initRxRetrofit, so any call before that fails here rather than
        // with a NullPointerException later.
        if (apiService == null) {
            throw new IllegalStateException("需要APPLICATION中初始化");
        }
        return apiService;
    }
}
