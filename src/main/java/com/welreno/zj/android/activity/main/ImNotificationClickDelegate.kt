/*
 * Turns a notification-click intent into opening a peer-to-peer IM session, for use from an
 * activity's onCreate and onNewIntent. It reads one of two sources: the serialized message list
 * extra, or sessionId and sessionType query parameters on the intent's data URI. Both go through
 * launchSession, which does nothing while any call screen is in ActivityStack. Otherwise it starts
 * a session only for a P2P type with a non-blank id. The public entry points swallow every
 * Throwable.
 */
package com.welreno.zj.android.activity.main

import android.app.Activity
import android.content.Intent

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.welreno.avchatkit.activity.AVChatActivity
import com.welreno.zj.android.activity.trtc.ConferenceGeneralActivity
import com.welreno.zj.android.activity.trtc.ConfideTrtcActivity
import com.welreno.zj.android.av_manager.av.ConfideAudioHomeActivity
import com.welreno.zj.android.av_manager.av_consult.ConsultAudioHomeActivity
import com.welreno.zj.android.im_ydl.CallSessionHelper

import app.util3.ActivityStack

/**
 * IM 通知点击事件委托处理类
 */
class ImNotificationClickDelegate {

    /**
     * 处理通知点击的 Intent
     */
    fun handleNotificationIntent(activity: Activity, intent: Intent) {
        // 1. 优先尝试处理 IM 内部通知点击 (普通消息)
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            // The unchecked cast reads the extra as a list of IMMessage.
            @Suppress("UNCHECKED_CAST")
            val messages = intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT") as java.util.ArrayList<IMMessage>?

            if (messages != null && messages.size > 0) {
                // Only the first message chooses the session; later messages are ignored.
                val firstMessage = messages[0]
                if (firstMessage != null) {
                    launchSession(activity, firstMessage.sessionId, firstMessage.sessionType.value)
                }
            }
            // Returning here even for a null or empty list means that the URI path is never tried
            // once the extra is present.
            return
        }

        // 2. 尝试处理 Uri 中携带 sessionId / sessionType 的通知点击
        handleUriIntent(activity, intent)
    }

    private fun handleUriIntent(activity: Activity, intent: Intent) {
        val data = intent.data ?: return
        val sessionId = data.getQueryParameter("sessionId")
        val sessionTypeStr = data.getQueryParameter("sessionType")
        
        // A missing sessionType does nothing. A non-numeric one throws NumberFormatException,
        // which the callers' catch swallows. A null sessionId is rejected later in launchSession.
        if (sessionTypeStr != null) {
            launchSession(activity, sessionId, sessionTypeStr.toInt())
        }
    }

    /**
     * All five call screens are checked, so an active call of any kind blocks session launch.
     */
    private fun launchSession(activity: Activity, sessionId: String?, sessionType: Int?) {
        // 已有音视频通话页面时不再拉起会话
        if (
            ActivityStack.hasActivity(ConfideTrtcActivity::class.java) ||
            ActivityStack.hasActivity(ConferenceGeneralActivity::class.java) ||
            ActivityStack.hasActivity(AVChatActivity::class.java) ||
            ActivityStack.hasActivity(ConfideAudioHomeActivity::class.java) ||
            ActivityStack.hasActivity(ConsultAudioHomeActivity::class.java)
        ) {
            return
        }

        // For example, id "abc" with the P2P type value calls requestSession(activity, "abc", 0).
        // A team session type or a blank id falls through.
        if (!sessionId.isNullOrBlank() && sessionType == SessionTypeEnum.P2P.value) {
            CallSessionHelper.requestSession(activity, sessionId, 0)
        }
    }

    /**
     * 处理 onCreate 中的 Intent
     */
    fun handleActivityIntent(activity: Activity) {
        // Catching Throwable keeps a malformed intent from crashing the host activity's onCreate.
        try {
            val intent = activity.intent
            if (intent != null) {
                handleNotificationIntent(activity, intent)
            }
        } catch (e: Throwable) { 
            // Ignore
        }
    }

    /**
     * 处理 onNewIntent 中的 Intent
     */
    fun handleNewIntent(activity: Activity, intent: Intent?) {
         // This applies the same swallow-all guard to intents delivered through onNewIntent.
         try {
             if (intent != null) {
                handleNotificationIntent(activity, intent)
             }
         } catch (e: Throwable) {
            // Ignore
         }
    }
}
