/*
 * Makes an edit text focusable, focuses it and asks the given context's InputMethodManager to show
 * the keyboard.
 */
package com.welreno.zj.android.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class InputMethonUtils {
    /** Focuses the field and opens the soft keyboard for it. */
    public static void showSoftInputFromWindow(Context context, EditText editText) {
        editText.setFocusable(true);
        // Without focus in touch mode, requestFocus fails while the device is in touch mode.
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
