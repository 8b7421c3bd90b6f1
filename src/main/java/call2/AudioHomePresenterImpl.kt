/*
 * Fetches an RTC channel token for an audio call and returns it to the call view. getChannelToken
 * builds the request from the message's channel id and the user's uid, logs the uid, and calls
 * ApiClient on the IO scheduler. The result is delivered on the main thread. Errors go to
 * ApiClient.handleError and are also logged. createModel supplies an EmptyCallModel, and the token
 * request goes straight to ApiClient.
 */
package call2

import api.ApiClient
import app.homepage3.EmptyCallModel
import app.log.AliyunLogReporter
import call.CallContract
import com.obtenia.ydl_av.chat.bean.AudioMessageBean
import com.welreno.ydlcommon.mvp.SimplePresenter
import com.welreno.zj.android.base.RtcTokenRequest
import com.welreno.zj.android.utils.UserHelper
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AudioHomePresenterImpl(view: CallContract.CallView) : SimplePresenter<CallContract.CallView, CallContract.CallModel>(view), CallContract.CallPresenter {
    override fun createModel(): CallContract.CallModel {
        return EmptyCallModel()
    }

    override fun getChannelToken(bean: AudioMessageBean?, isRecieved: Boolean) {
        val userInfo = UserHelper.getInstance().userInfo2
        // No request is sent, and the view is never called back, when no phone is bound or either
        // level of user info is missing.
        if (UserHelper.getInstance().hasPhoneBound() && userInfo != null && userInfo.userInfo != null) {
            val uid = userInfo.userInfo.uid
            // request is null when bean or its channelId is null, and it is still passed on as is.
            val request = bean?.channelId?.let { RtcTokenRequest(it, uid.toString()) }
            AliyunLogReporter.getInstance()
                .addConsultantLog("Agora", "AudioHomePresenterImpl#getChannelToken#uid:${uid}");
            ApiClient.getChannelToken(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                        // The response data is cast to String? and forwarded together with the
                        // caller's isRecieved flag, unchanged.
                        view.channelTokenResponse(it.data as String?, isRecieved)
                },
                    { e: Throwable ->
                        ApiClient.handleError(e)
                        AliyunLogReporter.getInstance()
                            .addConsultantLog("Agora", "AudioHomePresenterImpl#getChannelToken#error:${e.message}");
                    }
                )
        }
    }
}
