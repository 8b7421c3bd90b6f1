/*
 * Acts as a pass-through activity for notification clicks. onCreate hands its intent to
 * ImNotificationClickDelegate, then opens MainActivity only when no call screen is in
 * ActivityStack, and finishes itself in every case. Later intents that arrive through onNewIntent
 * go only to the delegate.
 */
package com.welreno.zj.android.activity.main

import android.content.Intent
import android.os.Bundle

import com.welreno.avchatkit.activity.AVChatActivity
import com.welreno.zj.android.activity.trtc.ConferenceGeneralActivity
import com.welreno.zj.android.activity.trtc.ConfideTrtcActivity
import com.welreno.zj.android.av_manager.av.ConfideAudioHomeActivity
import com.welreno.zj.android.av_manager.av_consult.ConsultAudioHomeActivity
import com.welreno.zj.android.base.BaseActivity

import app.util3.ActivityStack

class TranslucentActivity : BaseActivity() {

    private val imNotificationClickDelegate = ImNotificationClickDelegate()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The delegate runs before the call-screen check and performs its own check, so a session
        // is not started during a call.
        imNotificationClickDelegate.handleActivityIntent(this)

        // 检查是否有已经启动的通话页面
        val isExist = ActivityStack.hasActivity(ConfideTrtcActivity::class.java)
        val isExist2 = ActivityStack.hasActivity(ConferenceGeneralActivity::class.java)
        val isExist3 = ActivityStack.hasActivity(AVChatActivity::class.java)
        val isExist4 = ActivityStack.hasActivity(ConfideAudioHomeActivity::class.java)
        val isExist5 = ActivityStack.hasActivity(ConsultAudioHomeActivity::class.java)
        
        // If any one of the five screens exists, for example only AVChatActivity, MainActivity is
        // not started and only finish runs.
        if (!(isExist || isExist2 || isExist3 || isExist4 || isExist5)) {
            //如果没有打开 打开MainActivity页面
            startActivity(Intent(this, MainActivity::class.java))
        }
        // Finishing unconditionally means this activity never stays on the stack.
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Unlike onCreate, this path neither opens MainActivity nor finishes.
        imNotificationClickDelegate.handleNewIntent(this, intent)
    }
}
