/*
 * Non-cancelable, centered dialog that shows a permission tip layout and forwards clicks on its OK
 * view to the caller's listener. The layout is inflated once, at construction. onCreate sizes the
 * window and installs that view, and show attaches the click handler before displaying. Both show
 * and dismiss return early when the dialog is already in the target state, and both catch
 * exceptions thrown by the base class.
 */
package com.netease.yunxin.nertc.ui.utils

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager.LayoutParams
import androidx.annotation.LayoutRes
import com.netease.yunxin.nertc.ui.R

class PermissionTipDialog(
    activity: Activity,
    private val clickListener: View.OnClickListener
) : Dialog(activity, R.style.BottomDialogTheme) {

    /**
     * This view is inflated with a null parent, so its root layout params are dropped; the width
     * comes from the window attributes set in onCreate.
     */
    private var rootView: View = LayoutInflater.from(context).inflate(contentLayoutId(), null)

    /**
     * 渲染view
     * @param view rootView
     */
    private fun renderRootView(view: View?) {
        view ?: return
        // The listener gets the clicked view; the dialog does not dismiss itself here.
        view.findViewById<View>(R.id.tv_tip_ok).setOnClickListener {
            clickListener.onClick(it)
        }
    }

    override fun dismiss() {
        if (!isShowing) {
            return
        }
        try {
            super.dismiss()
        } catch (e: Throwable) {
            // do nothing
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialogWindow = window
        dialogWindow?.let {
            val decorView = it.decorView
            // A MATCH_PARENT width combined with 20dp padding on each side leaves a margin between
            // the content and the screen edges.
            decorView.setPadding(20.dip2Px(context), 0, 20.dip2Px(context), 0)
            val lp = it.attributes
            lp.gravity = Gravity.CENTER
            lp.width = LayoutParams.MATCH_PARENT
            lp.height = LayoutParams.WRAP_CONTENT
            it.attributes = lp
        }
        setContentView(rootView)
        setCanceledOnTouchOutside(false)
        // Neither an outside touch nor the back key closes the dialog, so the click listener must
        // dismiss it.
        setCancelable(false)
    }

    override fun show() {
        if (isShowing) {
            return
        }
        renderRootView(rootView)
        try {
            super.show()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @LayoutRes
    private fun contentLayoutId(): Int {
        return R.layout.view_permission_tip_dialog
    }
}
