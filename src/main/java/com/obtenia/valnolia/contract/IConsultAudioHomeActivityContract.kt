/*
 * Contract for an audio consultation home screen. The view can close its activity and show or hide
 * a progress indicator. The presenter, typed on this View and Model, takes server push notices and
 * connection exception commands.
 */
package com.obtenia.valnolia.contract

import com.welreno.ydlcommon.mvp.MVPModel
import com.welreno.ydlcommon.mvp.MVPPresenter
import com.welreno.ydlcommon.mvp.MVPView
import com.welreno.zj.android.av_manager.av.bean.ConnectExceptionCommand
import com.welreno.zj.android.av_manager.av_consult.http.command.NoticePushCommand

interface IConsultAudioHomeActivityContract {
    interface View : MVPView {
        fun finishActivity()
        fun showProgressView()
        fun dismissProgressView()
    }

    interface Model : MVPModel

    interface Presenter : MVPPresenter<View, Model> {
        fun noticeServerPush(cmd: NoticePushCommand)
        fun connectException(param: ConnectExceptionCommand)
    }
}
