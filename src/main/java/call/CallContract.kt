/*
 * Declares the presenter, model and view contracts for a call screen. The presenter asks for a
 * channel token for an audio message, optionally with a loading indicator. The view has callbacks
 * for the token result (a call id and a success flag), showing or hiding the page by call state,
 * the end of the hang-up request, and status pushes.
 */
package call

import com.obtenia.ydl_av.chat.bean.AudioMessageBean
import com.welreno.ydlcommon.mvp.BaseModel
import com.welreno.ydlcommon.mvp.BaseView
import com.welreno.ydlcommon.mvp.Presenter

interface CallContract {


    interface CallPresenter : Presenter<CallView, CallModel> {
        /**
         * 获取token
         */
        fun getChannelToken(bean: AudioMessageBean?,isLoading:Boolean = true)

    }

    interface CallModel : BaseModel {


    }


    interface CallView : BaseView {


        /**
         * 根据通话状态隐藏显示页面
         */
        fun executeCall(isNormalCall: Boolean)


        /**
         * 挂断请求结束
         */
        fun executeFinish()


        /**
         * token response
         */
        fun channelTokenResponse(callId: String?, success: Boolean)

        /**
         * 倾述状态推送
         */
        fun listenStatusPushRespone()


    }


}
