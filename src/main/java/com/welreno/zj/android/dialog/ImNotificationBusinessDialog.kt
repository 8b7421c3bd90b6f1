/*
 * Top-of-screen banner dialog that shows a message and a go button and slides in with its own
 * window animation. Tapping go hides it and calls PayOrderActionListener.clickGoTo. An upward
 * swipe on the body also hides it: onTouchEvent feeds every touch to a GestureDetector built in
 * onCreate, and its scroll handler decides when to hide.
 */
package com.welreno.zj.android.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.TextView
import com.welreno.zj.android.R
import com.welreno.zj.android.dialog.listener.PayOrderActionListener

class ImNotificationBusinessDialog(
        val mContext: Context,
        val content:String,
        val listener: PayOrderActionListener
):Dialog(mContext, R.style.pay_order_dialog){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_pay_order)
        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        params.windowAnimations = R.style.pay_order_toast_style
        params.gravity = Gravity.TOP
        // NOT_TOUCH_MODAL passes touches outside the banner to the windows behind, and
        // NOT_FOCUSABLE leaves key input with the underlying screen, so the app stays usable while
        // it shows.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        window!!.attributes = params
        window!!.setDimAmount(0f)

        setCanceledOnTouchOutside(false)

        findViewById<TextView>(R.id.contentDesc).text = content
        findViewById<TextView>(R.id.go_btn).setOnClickListener {
            // hide rather than dismiss keeps the dialog and its views, so a later show brings the
            // same banner back.
            hide()
            listener.clickGoTo()
        }
        //滑动body响应
        mGestureDetector = GestureDetector(mContext, object : GestureDetector.OnGestureListener {
            override fun onDown(e: MotionEvent?): Boolean {
                return false
            }

            override fun onShowPress(e: MotionEvent?) {

            }

            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                return false
            }

            override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
                // distanceY is the previous y minus the current y, so a finger moving from 500 to
                // 460 gives 40 and hides the banner; the first scroll event only sets isScroll, so
                // a swipe needs at least two events.
                if (distanceY > 30 && isScroll) {
                    hide()
                } else {
                    isScroll = true
                }
                return true
            }

            override fun onLongPress(e: MotionEvent?) {

            }

            override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
                return false
            }

        })

    }

    // 滑动手势
    private var mGestureDetector: GestureDetector? = null
    private var isScroll = false //第一次滑动事件处理

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return mGestureDetector!!.onTouchEvent(event)
    }


}
