/*
 * Shows a centred custom toast for each instance. The first call inflates R.layout.custom_toast
 * and keeps the Toast and its TextView. Later calls only swap the text and show it again.
 */
package com.welreno.zj.android.utils

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.welreno.zj.android.R

class ToastCustomUtils{
    private var toast: Toast? = null
    private var mTextView: TextView? = null

    fun centerToast(context: Context, msg:String) {
        // The context from the first call is kept in the cached Toast for this instance's
        // lifetime.
        if (toast == null) {
            toast = Toast(context)
            val view = View.inflate(context, R.layout.custom_toast, null)
            mTextView = view.findViewById(R.id.custom_toast_message) as TextView?
            if (mTextView != null) {
                mTextView!!.text = msg
            }

            toast!!.setView(view)
            toast!!.setGravity(Gravity.CENTER, 0, 0)
            toast!!.duration = Toast.LENGTH_SHORT
        } else {
            if (mTextView != null) {
                mTextView!!.text = msg
            }
        }

        toast!!.show()
    }
}
