/*
 * Receives JPush callbacks for registration, tag, alias and mobile-number results, notification
 * arrival and opening, command results and custom messages. Each one writes diagnostic lines under
 * the tag "zj-push-tag" through Logger and still passes the event to the JPushMessageReceiver
 * base. No state is kept between calls, and each override stands alone. Some overrides call the
 * base first and log afterwards, while others log first, so changing that order moves the log
 * lines before or after the base handling.
 */
package com.welreno.zj.android.receiver.newpush

import android.content.Context

import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

import app.util3.Logger

class MyJPushMessageReceiver: JPushMessageReceiver() {

    override fun onRegister(context: Context, registrationId: String) {
        super.onRegister(context, registrationId)
        Logger.d("zj-push-tag", "[onRegister] $registrationId")
    }

    override fun onTagOperatorResult(context: Context?, message: JPushMessage?) {
        Logger.log("zj-push-tag", "onTagOperatorResult")
        // The message may be null; Kotlin's toString on a null receiver returns the text "null"
        // instead of throwing.
        Logger.d("zj-push-tag", message.toString())
        super.onTagOperatorResult(context, message)
    }

    override fun onCheckTagOperatorResult(context: Context?, message: JPushMessage?) {
        Logger.log("zj-push-tag", "onCheckTagOperatorResult")
        super.onCheckTagOperatorResult(context, message)
    }

    override fun onAliasOperatorResult(context: Context?, message: JPushMessage?) {
        Logger.log("zj-push-tag", "onAliasOperatorResult")
        super.onAliasOperatorResult(context, message)
    }

    override fun onMobileNumberOperatorResult(context: Context?, message: JPushMessage?) {
        Logger.log("zj-push-tag", "onMobileNumberOperatorResult")
        super.onMobileNumberOperatorResult(context, message)
    }

    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageArrived(context, message)
        // With a null message, message?.context is null and the concatenation prints "null" rather
        // than failing.
        Logger.log("zj-push-tag", "onNotifyMessageArrived context:  " + message?.context)
        Logger.log("zj-push-tag", "onNotifyMessageArrived extra:  " + message?.notificationExtras)
    }

    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        Logger.log("zj-push-tag", "onNotifyMessageOpened context:  " + message?.context)
        Logger.log("zj-push-tag", "onNotifyMessageOpened extra:  " + message?.notificationExtras)
        super.onNotifyMessageOpened(context, message)
    }

    override fun onCommandResult(context: Context?, message: CmdMessage?) {
        super.onCommandResult(context, message)
        Logger.d("zj-push-tag", message.toString())
    }

    override fun onMessage(context: Context?, message: CustomMessage?) {
        super.onMessage(context, message)
        // Each field is read through ?., so a null CustomMessage logs "null" on all five lines
        // instead of throwing.
        Logger.log("zj-push-tag", "onMessage message:  " + message?.message)
        Logger.log("zj-push-tag", "onMessage extra:  " + message?.extra)
        Logger.log("zj-push-tag", "onMessage appId:  " + message?.appId)
        Logger.log("zj-push-tag", "onMessage title:  " + message?.title)
        Logger.log("zj-push-tag", "onMessage  contentType: " + message?.contentType)
    }
}
