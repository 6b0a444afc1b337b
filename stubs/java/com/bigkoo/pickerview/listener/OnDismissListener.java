/*
 * Replacement for Android-PickerView's OnDismissListener (com.bigkoo.pickerview), which no registry
 * serves: told when a picker closes, with the picker.
 */
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
