/*
 * Shows short, centred toasts with a custom layout. Each helper reuses one Toast and its message
 * TextView, so repeated calls update the text instead of inflating a new view.
 */
package com.welreno.zj.android.utils

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.welreno.zj.android.R

class ToastHelper {

    private var toast: Toast? = null

    private var messageView: TextView? = null

    fun show(context: Context, msg: String) {
        // The first call builds the toast with its context. Later calls reuse that toast whatever
        // context they pass.
        if (this.toast == null) {
            this.toast = Toast(context)
            val root = View.inflate(context, R.layout.custom_toast, null)
            this.messageView = root.findViewById(R.id.custom_toast_message)
            this.messageView?.setText(msg)
            this.toast!!.view = root
            this.toast!!.setGravity(Gravity.CENTER, 0, 0)
            this.toast!!.setDuration(Toast.LENGTH_SHORT)
        } else {
            // Only the text changes. Gravity and duration stay as the first call set them.
            this.messageView?.text = msg
        }
        this.toast?.show()
    }


}
