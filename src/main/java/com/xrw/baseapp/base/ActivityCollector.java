package com.xrw.baseapp.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, oldest first; MyActivity adds and removes itself.
 */
public class ActivityCollector {
    public static List<Activity> activities = new ArrayList<>();

    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
