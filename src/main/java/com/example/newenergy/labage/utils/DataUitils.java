package com.example.newenergy.labage.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DataUitils {
    /** The day of a time stamp (ms) as "yyyy-MM-dd". */
    public static String stampToDate(long stamp) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(stamp));
    }

    /**
     * Compares two dates written in the given format: 1 when the second is before the first, 2 when
     * it is after, 3 when they are equal, 0 when either can't be read (e.g. empty).
     */
    public static int timeCompare(String first, String second, String format) {
        SimpleDateFormat f = new SimpleDateFormat(format, Locale.getDefault());
        try {
            Date a = f.parse(first);
            Date b = f.parse(second);
            int c = b.compareTo(a);
            return c < 0 ? 1 : c > 0 ? 2 : 3;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
