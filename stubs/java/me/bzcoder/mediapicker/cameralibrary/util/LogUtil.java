/*
 * Replacement for the LibMediaPicker module's LogUtil (me.bzcoder.mediapicker), which no registry
 * serves: debug logging.
 */
package me.bzcoder.mediapicker.cameralibrary.util;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
