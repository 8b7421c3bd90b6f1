/*
 * Shows a screenshot privacy reminder as a full-screen, non-draggable float over the current
 * activity, and closes it when the acknowledge text is tapped.
 */
package com.welreno.zj.android.view.floatview

import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.welreno.zj.android.R
import com.welreno.zj.android.application.MyApplication
import com.welreno.zj.android.base.BaseActivity

import app.hotline.HotlineConfig

object ScreenShotRemindFloatViewHelper {

    const val TAG = "SCREEN_SHOT_REMIND"
    fun showFloat(){
        // A float that is already showing is kept as it is, so a second call does nothing.
        if (EasyFloat.isShow(TAG))return
        EasyFloat.with(MyApplication.mContext) //设置布局
            .setLayout(R.layout.dialog_screen_shot_remind) { view -> bindDialogView(view) } //设置内容宽高
            .setMatchParent(true, true)
            .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
            .setTag(TAG)
            .setDragEnable(false)
            .setAnimator(null)
            .setGravity(Gravity.CENTER)
            .registerCallback {}
            .show()
    }

    private fun bindDialogView(view: View) {
        val title = view.findViewById<TextView>(R.id.tv_tips_content)
        val currentSource = HotlineConfig.currentSource
        // HotlineConfig.currentSource replaces the default privacy message whenever it is not
        // blank.
        title.text = if(currentSource.isBlank())"截图可能包含隐私信息" else  currentSource
        view.findViewById<TextView>(R.id.tv_known).setOnClickListener() { v -> onCloseClick(v) }
    }

    private fun markDismissed() {
        EasyFloat.dismiss(TAG, true)
    }

    fun dismiss() {
        try {
            // Skips when nothing is showing; dismissal runs on the current activity's UI thread,
            // and any exception is printed.
            if (!EasyFloat.isShow(TAG)) return
            BaseActivity.getCurrentActivity().runOnUiThread { markDismissed() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

}
