package com.example.newenergy.labage.utils;

import android.annotation.SuppressLint;

import com.example.newenergy.labage.retrofitUtils.RetrofitUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;

/**
 * Records a share with the backend (labage/share/share_data).
 */
public class BuryingPointUtils {

    /**
     * @param id   the shared source's id
     * @param type "1" video, "2" poster, "3" article
     */
    @SuppressLint("CheckResult")
    public static void buryingPointWithSourceShare(String id, String type) {
        Map<String, String> map = new HashMap<>();
        map.put("source_id", id);
        map.put("type", type);
        RetrofitUtil.Api().AddSourceShare(map).subscribeOn(Schedulers.io())
                .subscribe(bean -> LogUtils.d("share_data", bean.getStatus() + " " + bean.getMsg()),
                        err -> LogUtils.d("share_data", String.valueOf(err)));
    }
}
