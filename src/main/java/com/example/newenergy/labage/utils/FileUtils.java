package com.example.newenergy.labage.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    /** The app's cache folder: the external one when there is one, else the internal one. */
    public static String getCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) dir = context.getCacheDir();
        return dir.getPath();
    }

    /** Makes sure the folder exists; true when it does. */
    public static boolean ExistPath(String path) {
        return createOrExistsDir(path);
    }

    public static boolean createOrExistsDir(String path) {
        File dir = new File(path);
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    /** Deletes the file name in the folder dir; true when it's gone. */
    public static boolean deleteFile(String dir, String name) {
        File file = new File(dir, name);
        return !file.exists() || file.delete();
    }

    /** Saves the bitmap as <cache>/image/<id>.jpg (where the poster detail reads it). */
    public static boolean saveImage(Context context, Bitmap bitmap, String id) {
        File dir = new File(getCachePath(context), "image");
        if (!createOrExistsDir(dir.getPath())) return false;
        try (FileOutputStream out = new FileOutputStream(new File(dir, id + ".jpg"))) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
