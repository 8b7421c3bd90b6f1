/*
 * Sends changes to the reply settings through ApiClient on an IO thread and reports results on the
 * main thread through the nullable view. A response code of 0 counts as success, and only then is
 * the cached user info in UserHelper updated to match the server. The activity is used only as the
 * context for toasts.
 */
package com.welreno.zj.android.activity.account_setting.first_chat_return

import android.app.Activity
import api.ApiClient
import com.welreno.zj.android.base.ApiParams
import com.welreno.zj.android.utils.ToastUtils2
import com.welreno.zj.android.utils.UserHelper
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class FirstChatReturnPresenter (
        val activity: Activity) {

    var view : FirstChatReturnView? = null

    /*首次默认回复相关接口*/

    fun saveDefaultFirstReply(content: String){
        val contentTypeParam = ApiParams.ContentTypeParams(content, 2)
        ApiClient.setAutoReturnMsg2(contentTypeParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // On success the cache is updated before the view is told. On any other code
                    // only a toast appears and the view gets no callback.
                    if(it.code == 0){
                        UserHelper.getInstance().userInfo2.userInfo.defaultFirstReply = content
                        view?.onFirstChatReturnSaved()
                    }else{
                        ToastUtils2.showShortToast(activity, it.msg)
                    }
                },{
                    view?.onSaveFirstChatReturnFailed(it)
                })
    }

    fun setAutoReply(isAutoReply: Int){
        val autoReplyParam = ApiParams.AutoReplyParams(isAutoReply)
        ApiClient.setAutoReplyCheckInfo2(autoReplyParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // If the code is not 0, the request neither changes the cache nor calls the
                    // view, so the switch keeps the user's choice.
                    if(it.code == 0){
                        UserHelper.getInstance().userInfo2.userInfo.is_auto_reply = isAutoReply
                        view?.onSaveFirstReplyCheckInfoSuccess(isAutoReply)
                    }
                },{view?.onSaveFirstReplyCheckInfoFailed(it)})
    }

    /*首次默认回复相关接口*/
    fun loadFirstReply(){
        // Reads the cached reply from UserHelper without a network call.
        view?.onFirstChatReturnContentFetched(UserHelper.getInstance().userInfo2.userInfo.defaultFirstReply)
    }
}
