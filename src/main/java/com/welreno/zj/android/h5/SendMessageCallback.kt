/*
 * Receives the result of sending an IMMessage. On success it posts the message on MessageEventBus
 * and opens a team chat session. On failure or an exception it shows a short toast instead.
 */
package com.welreno.zj.android.h5

import app.chat.ChatSessionController
import app.common3.MessageEventBus
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.welreno.zj.android.im_ydl.session.SessionHelper
import com.welreno.zj.android.utils.ToastUtils

class SendMessageCallback(
    private val message: IMMessage,
    private val listener: WVClickAbstractListener,
    private val userId: Long?,
    private val commandParams: H5JsBean.JsCommand.CommandParams?
) : RequestCallback<Void> {

    override fun onSuccess(param: Void?) {
        MessageEventBus.getInstance().post(message)
        // The session id is userId turned into text, so a null userId gives "null". A null
        // commandParams or doctor_id likewise gives "null" as the controller's last argument.
        SessionHelper.openTeamSessionWithCallback(
            listener.mActivity,
            "$userId",
            null,
            ChatSessionController(
                null,
                0,
                null,
                "${commandParams?.doctor_id}"
            )
        )
    }

    override fun onFailed(code: Int) {
        ToastUtils.showShortToast(listener.mActivity, code.toString())
    }

    override fun onException(exception: Throwable?) {
        // A null exception, or one with no message, shows the text "null".
        ToastUtils.showShortToast(listener.mActivity, exception?.message.toString())
    }
}
