/*
 * Shows a short-lived banner at the top of the screen for an incoming chat message, with an
 * avatar, the sender name and a shortened preview. bindData fills the view and sets the tap
 * action, which opens the chat session when jumpEnabled is true and then closes the banner.
 * showAtTop displays the banner and closes it again after 2.5 seconds, and an upward swipe closes
 * it sooner.
 */
package com.welreno.zj.android.view.popupwindow

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.bumptech.glide.Glide
import com.welreno.zj.android.R
import com.welreno.zj.android.im_ydl.CallSessionHelper

class ChatMsgPushPopup : PopupWindow {
    var activity: Activity
    private var rootView: View

    /**
     * Y position of the last ACTION_DOWN, used to measure an upward swipe.
     */
    private var touchStartY = 0f
    /**
     * When false, tapping the banner only closes it without opening a session.
     */
    var jumpEnabled = true

    constructor(mContext: Activity) : super(mContext) {
        activity = mContext
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isTouchable = true
        setBackgroundDrawable(BitmapDrawable())
        setTouchInterceptor(View.OnTouchListener { view, event ->
            when (event!!.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    touchStartY = event.y
                    return@OnTouchListener false
                }
                MotionEvent.ACTION_MOVE -> {
                    // An upward drag of more than 30 px from the touch start, for example from 100
                    // to 60, closes the banner and consumes the event; every other event passes
                    // through to the content.
                    if ((touchStartY - event.y) > 30) {
                        if (isShowing) {
                            dismiss()
                        }
                        return@OnTouchListener true
                    }
                    return@OnTouchListener false
                }
                MotionEvent.ACTION_CANCEL -> return@OnTouchListener false
                MotionEvent.ACTION_UP -> return@OnTouchListener false
                MotionEvent.ACTION_OUTSIDE -> return@OnTouchListener false
                else -> return@OnTouchListener false
            }
        })
        rootView = LayoutInflater.from(activity).inflate(R.layout.popupwindow_chat_msg_push, null, false)
        contentView = rootView
        animationStyle = R.style.ChatMsgPushPopupWindowAnim
    }

    override fun dismiss() {
        if (!activity.isFinishing) {
            super.dismiss()
        }
    }

    fun bindData(uid: String, avatarUrl: String?, content: String?, doctorName: String?) {
        // Glide is not started for a destroyed activity, so the avatar view is left as it was.
        if (!activity.isDestroyed) {
            Glide.with(activity).load(avatarUrl).into(rootView.findViewById<ImageView>(R.id.ivAvatar))
        }
        rootView.findViewById<TextView>(R.id.tv_doctor_name).text = doctorName
        // Previews longer than 15 characters are cut to the first 15 plus "..."; null or empty
        // content is set unchanged.
        rootView.findViewById<TextView>(com.obtenia.trtc.R.id.tv_content).text = if (TextUtils.isEmpty(content)) content else if (content!!.length > 15) content.substring(0, 15) + "..." else content
        rootView.setOnClickListener { view ->
            if (jumpEnabled) {
                //uid 为 14 时以客服身份打开会话
                if (TextUtils.equals(uid, "14")) {
                    CallSessionHelper.requestSessionWithShare(activity, "14", "客服小壹", 0)
                } else {
                    CallSessionHelper.requestSessionWithShare(activity, uid, doctorName, 0)
                }
            }
            if (isShowing) {
                dismiss()
            }
        }
    }

    fun showAtTop(v: View) {
        if (!activity.isFinishing) {
            showAtLocation(v, Gravity.TOP, 0, 0)
            // Auto-closes after 2500 ms unless a swipe or tap has already closed the banner.
            contentView.postDelayed({
                if (isShowing) {
                    dismiss()
                }
            }, 2500L)
        }
    }
}
