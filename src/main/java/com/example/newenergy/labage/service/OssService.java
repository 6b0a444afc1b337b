/*
 * Service that only logs its creation and returns null from onBind, so it cannot be bound.
 */
package com.example.newenergy.labage.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.example.newenergy.labage.utils.LogUtils;

public class OssService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d("ceshi", "onCreate == >");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
