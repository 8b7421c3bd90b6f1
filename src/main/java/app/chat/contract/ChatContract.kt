/*
 * Groups the MVP contract for chat: the view receives a nullable channel token with a flag, the
 * presenter sends push messages, handles connection-exception commands and plays or stops audio
 * messages, and the model adds nothing.
 */
package app.chat.contract

import com.obtenia.ydl_av.chat.bean.AudioMessageBean

import app.push2.PushMessage
import notice.ConnectExceptionCommand

import com.welreno.ydlcommon.mvp.BaseModel
import com.welreno.ydlcommon.mvp.BaseView
import com.welreno.ydlcommon.mvp.Presenter

interface ChatContract {

    interface ChatView : BaseView {

        fun channelTokenResponse(channelToken: String?, frequentFlag: Boolean)

    }

    interface ChatPresenter : Presenter<ChatView, ChatModel> {

        fun sendMessage(message: PushMessage)

         fun handleState(connectExceptionCommand: ConnectExceptionCommand)

        fun playAudio(bean: AudioMessageBean?, isPlay: Boolean)

     }

    interface ChatModel : BaseModel


}
