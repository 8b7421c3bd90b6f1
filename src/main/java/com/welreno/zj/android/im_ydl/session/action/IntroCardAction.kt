/*
 * Input panel action that asks the server to send the signed-in doctor's intro card to the chat
 * partner. onClick stops with a toast when the partner's chat module reports chat as forbidden.
 * Otherwise it runs the request on an IO thread and observes the result on the main thread.
 */
package com.welreno.zj.android.im_ydl.session.action

import com.blankj.utilcode.util.ToastUtils
import com.welreno.nimbase.business.session.actions.BaseAction
import com.welreno.zj.android.R
import com.welreno.zj.android.utils.UserHelper
import app.chat3.ChatModuleRegistry
import api.ApiClient
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class IntroCardAction : BaseAction(R.drawable.chatbar_colormore_intro_card, R.string.input_panel_intro_card) {
    override fun onClick() {

        // A missing module counts as allowed, because only an explicit true blocks the card.
        val isForbiddenChat = ChatModuleRegistry.getModule(account)?.isChatForbidden() == true
        if (isForbiddenChat) {
            ToastUtils.showShort("暂无私聊权限")
            return
        }

        val params = HashMap<String, Any>()
        params["doctorUid"] = UserHelper.getInstance().getUserInfo2().uid
        params["uid"] = account
        params["type"] = 1

        ApiClient.sendDoctorCard2(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                }, { error ->
                    error.printStackTrace()
                })
    }
}
