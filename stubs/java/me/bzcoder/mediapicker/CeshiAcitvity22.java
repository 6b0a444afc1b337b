/*
 * Replacement for the LibMediaPicker module's demo screen (me.bzcoder.mediapicker), which no
 * registry serves; only its route "/demo/1" names it: a plain empty activity.
 */
package me.bzcoder.mediapicker;

import android.app.Activity;

public class CeshiAcitvity22 extends Activity {
}
