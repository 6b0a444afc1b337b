package com.example.newenergy.utils;

import android.content.res.Resources;

public class AndroidUtils {
    /** True when the text is made of letters and digits only, with at least one of each. */
    public static boolean NumberAndLetter(String text) {
        return text != null && text.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]+$");
    }

    /** dp to px at the screen's density. */
    public static int dip2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
