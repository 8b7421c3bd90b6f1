/*
 * Hides or shows the soft keyboard for an edit text through the InputMethodManager of the field's
 * own context.
 */
package com.welreno.zj.android.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Soft-keyboard helpers for an edit text. */
public class EditTextUtils {
    public static void hideKeyboard(EditText editText) {
        hideSoftInput(editText);
    }

    public static void hideSoftInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token is null while the field is not attached to a window.
        if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /** Focuses the field with the cursor at the end and opens the keyboard. */
    public static void focus(EditText editText) {
        editText.requestFocus();
        // Puts the cursor at the end of the text; a null text puts it at 0.
        editText.setSelection(editText.getText() == null ? 0 : editText.getText().length());
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as one the user did not make explicitly.
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
