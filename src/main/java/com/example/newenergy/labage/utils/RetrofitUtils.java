/*
 * Hands out one shared ApiService, built lazily on the first Api call with 30-second timeouts and
 * Gson and RxJava 2 adapters, then returned unchanged afterwards.
 */
package com.example.newenergy.labage.utils;

import com.example.newenergy.retrofitapiservice.ApiService;
import com.example.newenergy.utils.NetContent;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The marketing tool's ApiService, built on first use the way RetrofitUtil builds LBGApiService:
 * the same backend (NetContent.APPURL) and the same ParamsInterceptor.
 */
public class RetrofitUtils {
    private static ApiService apiService;

    public static ApiService Api() {
        // Built only while null; later calls reuse the same client and its interceptor.
        if (apiService == null) {
            // Connect, read and write may each take up to 30 seconds before the call fails.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new ParamsInterceptor())
                    .build();
            // Responses are parsed by Gson and calls come back as RxJava 2 types, so the
            // ApiService methods can be subscribed to.
            apiService = new Retrofit.Builder()
                    .baseUrl(NetContent.APPURL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
