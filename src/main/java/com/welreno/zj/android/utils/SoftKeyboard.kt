/*
 * Focuses an EditText and asks the input method to show the soft keyboard for it.
 */
package com.welreno.zj.android.utils

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

class SoftKeyboard {
    companion object {
        fun showSoftKeyboard(context: Context ,text: EditText?) {
            text?.isFocusable=true;
            text?.isFocusableInTouchMode = true;
            // Focus comes first because showSoftInput targets the focused view; a null text skips
            // these steps.
            text?.requestFocus()
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(text,0)
        }
    }

}
