/*
 * Turns objects into JSON with fastjson and saves or loads text in a named file under the app's
 * files folder, as UTF-8. Failures are only logged. Saving gives no sign of failure, and loading
 * returns null, just as it does for a file that was never written.
 */
package com.example.newenergy.labage.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * JSON kept in a file of the app's private files folder.
 */
public class JSONUtils {
    public static String Object2Json(Object object) {
        return JSON.toJSONString(object);
    }

    public static void saveJson(Context context, String json, String fileName) {
        try {
            // Files.write creates the file or replaces its whole content.
            Files.write(new File(context.getFilesDir(), fileName).toPath(), json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LogUtils.d("JSONUtils", "save " + fileName + " failed: " + e);
        }
    }

    /** The file's text, or null when there is none yet. */
    public static String loadJson(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        if (!file.exists()) {
            return null;
        }
        try {
            // Read as UTF-8, matching how saveJson wrote it.
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtils.d("JSONUtils", "load " + fileName + " failed: " + e);
            return null;
        }
    }
}
