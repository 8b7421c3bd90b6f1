/*
 * Shows a banner for an incoming chat message at the top of the screen. Tapping it opens that
 * chat, and it closes itself after an upward swipe or 2.5 seconds. The constructor sets the size,
 * focus and a touch interceptor that measures how far the finger has moved up from where it
 * pressed. setData fills in the avatar, the name and a shortened preview, and sets the tap
 * handler. show places the banner at the top of the anchor's window and schedules the timed close.
 * Every close path goes through the overridden dismiss, so nothing closes once the host Activity
 * is finishing.
 */
package com.welreno.zj.android.view.popupwindow

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.bumptech.glide.Glide
import com.welreno.zj.android.R
import com.welreno.zj.android.im_ydl.IMUtil

class ChatMsgPushPopupWindow(var mContext: Activity) : PopupWindow(mContext) {
    private var view: View
    private var downY: Float = 0.toFloat()
    private var isCanClick: Boolean = false

    init {
        isCanClick = true
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isTouchable = true
        setBackgroundDrawable(BitmapDrawable())
        // Swiping up on the popup dismisses it
        setTouchInterceptor(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event!!.actionMasked) {
                    MotionEvent.ACTION_DOWN -> downY = event.y
                    MotionEvent.ACTION_MOVE -> {
                        // The distance is positive only for upward movement. For example, pressing
                        // at y=100 and moving to y=60 gives 40, which is over 30, so the popup
                        // closes and the event is consumed.
                        val limitDis = 30
                        val nowDis = downY - event.y
                        if (nowDis > limitDis) {
                            if (isShowing) {
                                dismiss()
                            }
                            return true
                        }
                    }
                }
                // Any other event is passed on, so ordinary taps still reach the content view's
                // click listener.
                return false
            }
        })

        view = LayoutInflater.from(mContext).inflate(R.layout.popupwindow_chat_msg_push, null, false)
        contentView = view
        animationStyle = R.style.ChatMsgPushPopupWindowAnim
    }

    fun setData(uid: String, headUrl: String?, content: String?, name: String?) {
        // Skips loading the avatar once the Activity is destroyed, because Glide rejects destroyed
        // Activities.
        if (!mContext.isDestroyed()) {
            Glide.with(mContext).load(headUrl).into(view.findViewById(R.id.iv_head_icon) as ImageView)
        }
        view.findViewById<TextView>(R.id.tv_doctor_name).text = name
        // Null or empty content is passed through unchanged. Longer text keeps its first 15
        // characters plus "...", so a 20-character message becomes 18 characters.
        val contentStr = if (TextUtils.isEmpty(content)) content else if (content!!.length > 15) {
            content.substring(0, 15) + "..."
        } else {
            content
        }
        view.findViewById<TextView>(com.jalvitra.im_base.R.id.tv_content).text = contentStr
        view.setOnClickListener {
            if (isCanClick) {
                // uid "14" is the customer service account
                if (TextUtils.equals(uid, "14")) {
                    // This account always opens with a fixed display name instead of the name
                    // passed in.
                    IMUtil.startChat(mContext, "14", "客服小壹", 0)
                } else {
                    IMUtil.startChat(mContext, uid, name, 0)
                }
            }
            // The tap closes the banner even when isCanClick is false, so disabling clicks only
            // stops navigation.
            if (isShowing)
                dismiss()
        }
    }

    fun setIsCanClick(isCanClick: Boolean) {
        this.isCanClick = isCanClick
    }

    override fun dismiss() {
        // If the Activity is finishing, the call is ignored and the popup stays marked as showing.
        if (!mContext.isFinishing) {
            super.dismiss()
        }
    }

    fun show(v: View) {
        if (!mContext.isFinishing) {
            this.showAtLocation(v, Gravity.TOP, 0, 0)

            // The delayed action checks isShowing because a swipe or a tap may already have closed
            // the banner.
            contentView.postDelayed({
                if (isShowing)
                    dismiss()
            }, 2500)
        }
    }
}
