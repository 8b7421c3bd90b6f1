/*
 * Routes chat actions to ApiClient requests, each subscribed on the io scheduler with results
 * delivered on the Android main thread. playAudio fetches a channel token and hands it to the
 * view. sendMessage and handleState fire requests whose successes are ignored and whose errors are
 * only logged. The model is always an EmptyChatModel.
 */
package app.chat2

import api.ApiClient
import app.chat.contract.ChatContract.ChatModel
import app.chat.contract.ChatContract.ChatPresenter
import app.chat.contract.ChatContract.ChatView
import app.common.EmptyChatModel
import app.push2.PushMessage
import app.util3.Logger
import com.obtenia.ydl_av.chat.bean.AudioMessageBean
import com.welreno.ydlcommon.mvp.SimplePresenter
import com.welreno.zj.android.base.RtcTokenRequest
import com.welreno.zj.android.utils.UserHelper
import notice.ConnectExceptionCommand
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ChannelPresenter(view: ChatView) : SimplePresenter<ChatView, ChatModel>(view), ChatPresenter {
    override fun playAudio(bean: AudioMessageBean?, autoPlay: Boolean) {
        // The token request is made only when the user has a bound phone and userInfo2 is
        // non-null; otherwise nothing is requested and the view gets no callback.
        if (UserHelper.getInstance().hasPhoneBound() && UserHelper.getInstance().userInfo2 != null) {
            // A null bean or channelId still sends a request, with an empty channel id.
            val rtcTokenRequest = RtcTokenRequest(bean?.channelId ?: "",
                    UserHelper.getInstance().userInfo2.userInfo.uid.toString())
            ApiClient.listenRtcToken2(rtcTokenRequest)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        getView().channelTokenResponse(it.getData(), autoPlay)
                    }, {
                        ApiClient.handleRequestError(it)
                        getView().channelTokenResponse(null, false)
                    })
        }
    }

    override fun sendMessage(cmd: PushMessage) {
        ApiClient.noticeServerPush2(cmd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { Logger.error(it.message) })
    }

    override fun handleState(param: ConnectExceptionCommand) {
        ApiClient.connectException2(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { }
                .doAfterTerminate { }
                .subscribe({}, { Logger.error(it.message) })
    }

    override fun createModel(): ChatModel = EmptyChatModel()
}
