/*
 * Presenter that sends two network requests through the RxJava client. Each request runs on the IO
 * scheduler and hands its result to the view on the Android main thread. getChannelToken builds
 * token parameters from the logged-in user's uid and passes the returned data, together with the
 * caller's needJoinChannel flag, to channelTokenResponse. userIsInChannel passes the returned data
 * to executeCall.
 */
package com.welreno.zj.android.av_manager.av.presenter

import com.obtenia.ydl_av.chat.bean.AudioMessageBean
import com.welreno.ydlcommon.mvp.SimplePresenter
import com.welreno.zj.android.av_manager.av.contract.IAudioHomeActivityContract
import com.welreno.zj.android.av_manager.av.model.AudioHomeModelImpl
import com.welreno.zj.android.base.CallRequest
import com.welreno.zj.android.http.RetrofitUtils
import com.welreno.zj.android.utils.NetApiStore
import api.ApiClient
import com.welreno.zj.android.utils.LoginHelper
import com.welreno.avchatkit.common.log.LogUtil
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AudioHomePresenterImpl(view: IAudioHomeActivityContract.View): SimplePresenter<IAudioHomeActivityContract.View,  IAudioHomeActivityContract.Model>(view), IAudioHomeActivityContract.Presenter{
    /**
     * The base SimplePresenter takes its model from here.
     */
    override fun createModel(): IAudioHomeActivityContract.Model {
        return AudioHomeModelImpl()
    }


    /**
     * 获取频道TOKEN,进入频道
     */
    override fun getChannelToken(msgBean: AudioMessageBean?, needJoinChannel: Boolean) {
        // If the user is not logged in, or user or userInfo is null, no request is sent and the
        // view gets no callback.
        if (LoginHelper.getInstance().isLogin() && null != LoginHelper.getInstance().user && null != LoginHelper.getInstance().user.userInfo) {
            val myUid = LoginHelper.getInstance().user.userInfo.uid
            val param = CallRequest.ListenTokenParam()
            param.type = "TOKEN"
            // The same uid, as a string, fills both account and uid.
            param.account = myUid.toString() + ""
            param.uid = myUid.toString() + ""

            // channelId is null when msgBean is null.
            param.channelId = msgBean?.channelId
            ApiClient.getChannelToken(param)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ baseBean -> getView().channelTokenResponse(baseBean.data,needJoinChannel)},
                            {
                                RetrofitUtils.handleError(it)
                            })
        }
    }

    override fun userIsInChannel(channelName: String, agoraUid: String) {
        ApiClient.retrofit.create(NetApiStore::class.java).userIsInChannel(channelName, agoraUid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({getView().executeCall(it.data)},{
                    // A failure is only logged, so the view gets no executeCall.
                    LogUtil.e("agora","专家进入前判断用户是否在频道内接口异常:${it.message}")
                })
    }
}
