/*
 * Presenter for the consult audio home screen, built on SimplePresenter with an empty model. Each
 * of its two report calls runs on an IO thread and delivers on the main thread. It ignores the
 * response and only logs the error message on failure, so callers get no result back.
 */
package com.welreno.zj.android.av_manager.av_consult.presenter

import com.obtenia.valnolia.contract.IConsultAudioHomeActivityContract
import com.welreno.avchatkit.common.log.LogUtil
import com.welreno.ydlcommon.mvp.SimplePresenter
import com.welreno.zj.android.av_manager.av.bean.ConnectExceptionCommand
import com.welreno.zj.android.av_manager.av_consult.http.command.NoticePushCommand
import com.welreno.zj.android.av_manager.av_consult.model.ConsultAudioHomeModelImpl
import api.ApiClient
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.schedulers.Schedulers

class ConsultAudioHomePresenterImpl(view:IConsultAudioHomeActivityContract.View) : SimplePresenter<IConsultAudioHomeActivityContract.View, IConsultAudioHomeActivityContract.Model>(view), IConsultAudioHomeActivityContract.Presenter {

  override fun createModel(): IConsultAudioHomeActivityContract.Model {
    return ConsultAudioHomeModelImpl()
  }


  /**
   * 当 语音通话 出现异常，异常上报接口
   */
  override fun connectException(param: ConnectExceptionCommand) {
    ApiClient.connectException2(param)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(Action0 {
        })
        .doAfterTerminate(Action0 {
        })
        .subscribe({
        }) {
          // A failure is not retried or passed to the view; only its message is logged.
          throwable ->
          run {
            LogUtil.e(throwable.message)
          }
        }

  }

  /**
   * 当语音通话开始时，调用此接口，以便通知服务器推送通话状态给对方
   */
  override fun noticeServerPush(param: NoticePushCommand) {
    // The returned subscription is not kept, so this request cannot be cancelled from here.
    ApiClient.noticeServerPush2(param)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
        }) {
          throwable ->
          run {
            LogUtil.e(throwable.message)
          }
        }
  }
}
