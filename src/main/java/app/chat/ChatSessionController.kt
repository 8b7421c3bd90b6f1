package app.chat

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.common3.MessageEventBus
import app.assistant.StoreInfo
import app.callback2.PermissionCallback2
import app.chat3.AssessmentCallback
import app.chat3.BoolResultCallback
import app.chat3.ChatModule
import app.chat3.ChatModuleRegistry
import app.chat3.ChatUser
import app.chat3.ConfigCallback
import app.chat3.EventCallback
import app.chat3.ListCallback
import app.chat3.MessageCallback
import app.chat3.MessageResultCallback
import app.chat3.ProfileCallback
import app.chat3.SuccessCallback
import app.dialog2.CommonDialog
import api.ApiClient
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachmentStoreInfo
import com.welreno.zj.android.im_ydl.tempData.ImTempData
import com.welreno.zj.android.utils.Logger
import com.welreno.zj.android.utils.NetApiStore
import com.welreno.zj.android.utils.PermissionUtils2
import com.welreno.zj.android.utils.UserHelper
import de.greenrobot.event.EventBus
import event.RecommendReplyEvent
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The chat module of one conversation, handed to SessionHelper by the screen that opens the chat:
 * who the client is (uid, whether blacklisted, display name, user type, first contact) or, for a
 * team chat, the counsellor's doctor id. The chat screens ask it for the title, the draft, the
 * permissions of the client, AI reply suggestions and the other per-chat actions.
 */
class ChatSessionController @JvmOverloads constructor(
    val toUid: String?,
    /** 1 when the client is on the black list: private chat is then not allowed. */
    val blackStatus: Int = 0,
    val title: String? = "",
    val userType: Int = -1,
    var isFirst: Int = 0,
    val from: Int = 0
) : ChatModule {
    var doctorId: String? = null

    /** A team chat, served for the counsellor with this doctor id. */
    constructor(toUid: String?, blackStatus: Int, title: String?, doctorId: String?) : this(toUid, blackStatus, title) {
        this.doctorId = doctorId
    }

    override fun getChatTitle(): String = title ?: ""

    override fun getChatUserType(): Int = userType

    /** Private chat is refused for a blacklisted client. */
    override fun isChatForbidden(): Boolean = blackStatus == 1

    override fun getReportDoctorId(): String = doctorId ?: UserHelper.getInstance().getUserInfo2().uid

    /** The draft typed for this chat. */
    override fun saveDraft(sessionId: String?, draft: String?) {
        ImTempData.getInstance().addTempMsg(sessionId, draft)
    }

    override fun getDraft(sessionId: String?): String? = ImTempData.getInstance().getTempMsg(sessionId)

    /** The chat is open (or closed): its messages count as read. */
    override fun deleteSession(toUserId: String?) {
        NIMClient.getService(MsgService::class.java).clearUnreadCount(toUserId, SessionTypeEnum.P2P)
    }

    override fun markRead(toUserId: String?) {
        NIMClient.getService(MsgService::class.java).clearUnreadCount(toUserId, SessionTypeEnum.P2P)
    }

    /** The client's page. */
    override fun openAbout(context: Activity) {
        NewH5Activity.start(context, H5Params(ApiClient.mBaseUrl + "ydl-h5-ssr/visitor/detail?clientUid=" + toUid))
    }

    /** First contact with this client: the chat runs its first-contact step once. */
    override fun isEnabled(): Boolean = isFirst == 1

    override fun openProfile(context: Activity) {
        isFirst = 0
    }

    /** No extra title-bar entries are kept for a chat. */
    override fun loadMenuItems(id: String?, callback: ListCallback) {
        callback.onItemsLoaded(ArrayList())
    }

    override fun checkFriend(userId: String?, userKey: SuccessCallback) {
        userKey.onSuccess()
    }

    override fun showDialog(context: Activity, title: String?, hint: String?, send: String?, no: String?,
                            onClick0: View.OnClickListener?, onClick1: View.OnClickListener?) {
        CommonDialog(context).setTitleText(title).setMessage(hint)
            .setCancelButton(send, onClick0).setConfirmButton(no, onClick1).show()
    }

    /** Camera and similar: asks for the permissions, explaining why first. */
    override fun checkPermissionsWithDialog(context: Activity, reason: String?, deniedHint: String?, permissionCallback2: PermissionCallback2, vararg permissions: String?) {
        PermissionUtils2.checkPermissionArrayWithDialog(context, reason, deniedHint, permissionCallback2, *permissions)
    }

    override fun checkPermissionListWithDialog(context: Activity, reason: String?, deniedHint: String?, permissionCallback2: PermissionCallback2, permissions: List<String>) {
        PermissionUtils2.checkPermissionArrayWithDialog(context, reason, deniedHint, permissionCallback2, *permissions.toTypedArray())
    }

    /**
     * AI reply suggestion for a received message: the entry shows loading, the backend suggests a
     * reply for the message (taking into account whether the counsellor has started typing), and
     * the suggestion goes into the chat's input.
     */
    override fun fetchAiReply(context: Context?, metaBoolean: Boolean, sessionId: String?, patientInfo: String?, patientItem: String?, callback: MessageCallback) {
        callback.onDismiss()
        val params = HashMap<String, Any?>()
        params["userId"] = sessionId
        params["msgId"] = patientInfo
        params["msg"] = patientItem
        params["hasInput"] = metaBoolean
        ApiClient.retrofit.create(NetApiStore::class.java).getAiReply(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val reply = response.data?.suggestMsg
                val ok = response.code == "200" && !reply.isNullOrEmpty()
                if (ok) EventBus.getDefault().post(RecommendReplyEvent(reply))
                callback.onResult(ok)
            }, { e ->
                Logger.e("getAiReply failed: " + e.message)
                callback.onResult(false)
            })
    }

    /** Lists the counsellor's stores; the one picked is sent into the chat as a store card. */
    override fun chooseStoreToSend(activity: Activity, sessionId: String?, type: SessionTypeEnum?, checkedInfos: List<StoreInfo>?) {
        val stores = checkedInfos ?: return
        AlertDialog.Builder(activity)
            .setItems(stores.map { it.name + "  " + it.distanceStr }.toTypedArray()) { _, which ->
                val store = stores[which]
                val point = store.mapCoordinate.split(",")
                val attachment = CustomAttachmentStoreInfo(store.name, store.fullAddress,
                    point.getOrNull(0)?.toDoubleOrNull() ?: 0.0, point.getOrNull(1)?.toDoubleOrNull() ?: 0.0)
                val message = MessageBuilder.createCustomMessage(sessionId, type, attachment)
                NIMClient.getService(MsgService::class.java).sendMessage(message, false)
                MessageEventBus.getInstance().post(message)
            }
            .show()
    }

    override fun reportEvent(module: String?, action: String?, action1: String?, sdkvc: String?, agentType: String?, properties: Map<String, String>?) {
        Logger.d("chat event $module $action $action1 $sdkvc $agentType $properties")
    }

    override fun openTab(context: Activity?, i: Int) {}
    override fun openSettings(context: Activity?) {}
    override fun openPage(context: Activity?, i: Int) {}
    override fun openChat(context: Activity?, b: Boolean, content: String?, secureType: String?) {}
    override fun openFriendRequest(context: Activity?, s: String?) {}
    override fun isLoggedIn(): Boolean = NIMClient.getStatus() == com.netease.nimlib.sdk.StatusCode.LOGINED
    override fun getUnreadCount(): Int = NIMClient.getService(MsgService::class.java).totalUnreadCount
    override fun initSdk(context: Context?) {}
    override fun openTeam(context: Activity?, teamId: Long?) {}
    override fun canRecall(message: IMMessage?): Boolean = false
    override fun sendText(sessionId: String?, vararg args: String?) {}
    override fun setStatus(status: Int) {}
    override fun setConfigCallback(callback: ConfigCallback?) {}
    override fun initPush(applicationContext: Context?) {}
    override fun setAccountId(accountId: String?) {}
    override fun removeFriend(userId: String?) {}
    override fun queryOrder(subId: Long, type: Int, callback: MessageResultCallback?) {}
    override fun sendCustom(toUserId: String?, actionType: String?, toHeadUrl: String?, toRealName: String?, message: String?) {}
    override fun openCompose(context: Activity?) {}
    override fun reset() {}
    override fun sendNotice(toUserId: String?, action: Int, message: String?) {}
    override fun getUser(): ChatUser = ChatUser().also { it.accid = toUid; it.doctor_id = doctorId }
    override fun openUserCard(context: Activity?, userId: String?) {}
    override fun openSearch(context: Activity?) {}
    override fun queryProfile(toUserId: String?, userKey: String?, callback: ProfileCallback?) {}
    override fun setSignCallback(signCallback: EventCallback?) {}
    override fun openTeamCard(context: Activity?, userId: String?) {}
    override fun openBrowser(context: Activity?, currentUrl: String?) {}
    override fun joinRoom(accid: Long?) {}
    override fun addListener(listener2: BoolResultCallback?) {}
    override fun initAudio(applicationContext: Context?) {}
    override fun getTotalUnread(): Int = unreadCount
    override fun openWeb(context: Context?, url: String?) {}
    override fun countMessages(messages: List<IMMessage>?): Int = messages?.size ?: 0
    override fun getSessionCount(): Int = 0
    override fun clearCache() {}
    override fun openGroup(context: Activity?) {}
    override fun openImagePreview(context: Context?, url: String?, autoDestroy: Boolean) {}
    override fun clearHistory(userId: String?) {}
    override fun fetchAssessment(guideId: Int, callback: AssessmentCallback?) {}
    override fun getVersion(): Int = 0
    override fun openHome(context: Activity?) {}
    override fun openNotification(context: Activity?) {}
    override fun openHelp(context: Activity?) {}
    override fun openScan(context: Activity?) {}
    override fun loadHistory(context: Activity?, sessionId: String?, first: Int, lastItemPosition: Int, callback: ListCallback?) {}
    override fun openMain(appCompatActivity: Activity?) {}

}
