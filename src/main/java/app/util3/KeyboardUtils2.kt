package app.util3

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils2 {
    /** Hides the soft keyboard of the given view, or of the activity's focused view. */
    @JvmStatic
    @JvmOverloads
    fun hideSoftInput(activity: Activity, view: View? = activity.currentFocus) {
        val token = (view ?: activity.window.decorView).windowToken
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(token, 0)
    }
}
