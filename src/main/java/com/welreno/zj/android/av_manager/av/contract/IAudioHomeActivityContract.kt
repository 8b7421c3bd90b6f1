/*
 * Declares the MVP contract for the audio home screen. The presenter checks whether a user is in a
 * channel and fetches a channel token. The view receives that token and the signals to start or
 * finish a call.
 */
package com.welreno.zj.android.av_manager.av.contract

import com.obtenia.ydl_av.chat.bean.AudioMessageBean
import com.welreno.ydlcommon.mvp.MVPModel
import com.welreno.ydlcommon.mvp.MVPPresenter
import com.welreno.ydlcommon.mvp.MVPView

interface IAudioHomeActivityContract {
    interface View : MVPView {
        /*长链请求开始通话*/
        fun executeCall(canExcute: Boolean)

        /*长链请求结束通话*/
        fun executeFinish()

        /*获取Token*/
        fun channelTokenResponse(token: String?, needJoinChannel: Boolean)

        /*监听声网信号*/
        fun listenStatusPushRespone()
    }

    interface Model : MVPModel {

    }

    interface Presenter : MVPPresenter<View, Model> {
        fun userIsInChannel(channelName: String, agoraUid: String)
        /**
         * needJoinChannel defaults to true and comes back to the view through
         * channelTokenResponse.
         */
        fun getChannelToken(mAudioMessageBean: AudioMessageBean?, needJoinChannel: Boolean = true)
    }
}
