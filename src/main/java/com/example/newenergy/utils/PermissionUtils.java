/*
 * Checks the two storage permissions in turn. At the first one not granted, it asks the system for
 * both at once under request code 1001 and returns false. The user's answer reaches the activity's
 * own permission callback, so a caller goes on only when this returns true.
 */
package com.example.newenergy.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int REQUEST_STORAGE = 1001;

    /** True when the storage permissions are granted; otherwise asks for them and returns false. */
    public static boolean checkPermission(Activity activity) {
        for (String permission : STORAGE) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // Asks for both permissions even when only one is missing, so one prompt covers
                // them.
                ActivityCompat.requestPermissions(activity, STORAGE, REQUEST_STORAGE);
                return false;
            }
        }
        return true;
    }
}
