package toast

import android.content.Context
import app.util3.ToastUtils2

/**
 * Short toasts shown from the H5 bridge.
 */
object ToastCompat {
    fun show(context: Context, msg: String) {
        ToastUtils2.showShortToast(context, msg)
    }
}
