package com.example.newenergy.labage.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

public class CameraUtils {

    /**
     * Opens the camera app to take a photo into a new file of the cache, and returns that file.
     */
    public static File startCameraForResult(Activity activity, int requestCode) {
        File dir = new File(activity.getCacheDir(), "camera");
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.example.newenergy.fileProvider", file));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
        return file;
    }
}
