package com.example.newenergy.labage.utils;

import java.util.Locale;

/**
 * Formatting of durations.
 */
public class DateUtils {

    /** Milliseconds as HH:MM:SS, e.g. 3723000 gives "01:02:03". */
    public static String getFormatHMS(long ms) {
        long s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}
