/*
 * Runs the caller side of a one-to-one consultation call: it rings the callee with an IM signaling
 * invite, and once the callee accepts, it joins a conference room and shows the room fragment.
 * start() packs the callee and call data into the Intent, and onCreate either resumes from the
 * small window by reading the call data back from ConferenceController state and joining at once,
 * or logs into IM if needed and then calls startCall. startCall registers with EventBus, plays a
 * ring, sends the invite and asks the server to push a call notification. onEventMainThread
 * matches incoming call events against inviteID and then finishes or joins. Camera, mic, speaker
 * and network changes during the call are reported through YDLavManager.reportExpertStatus and
 * mirrored to AliyunLogReporter.
 */
package com.welreno.zj.android.activity.trtc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.roomkit.ConferenceError
import com.tencent.cloud.tuikit.roomkit.ConferenceMainFragment
import com.tencent.cloud.tuikit.roomkit.ConferenceObserver
import com.tencent.cloud.tuikit.roomkit.common.utils.UserModelManager
import com.tencent.cloud.tuikit.roomkit.model.data.CustomLogicData
import com.tencent.cloud.tuikit.roomkit.model.data.TRTCCallInfo
import com.tencent.cloud.tuikit.roomkit.model.manager.ConferenceController
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.obtenia.trtc.bean.TRTCCallStatus
import com.obtenia.ydl_av.chat.bean.AudioMessageBean
import com.obtenia.ydl_av.chat.bean.OrderTimeBean
import com.welreno.zj.android.R
import com.welreno.zj.android.av_manager.av.YDLavManager
import com.welreno.zj.android.av_manager.av_consult.ui.ConsultNoteDialogFragment
import com.welreno.zj.android.av_manager.utils.widget.CircleProgressView
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.utils.Logger
import com.welreno.zj.android.utils.UserManager
import app.audio2.SoundPlayer
import app.log.AliyunLogReporter
import app.push2.PushMessage
import api.ApiClient
import login.LoginManager
import callbacks.ResultCallback2
import event.CallInfo
import de.greenrobot.event.EventBus
import jp.wasabeef.glide.transformations.BlurTransformation
import org.json.JSONObject
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Owns the calling screen (blurred avatar background, countdown, cancel button) and hosts
 * ConferenceMainFragment in conference_container once the room is joined.
 */
class ConferenceGeneralActivity : BaseActivity() {

    companion object {

        /**
         * Minimum gap per user between two network-quality reports. For example, reports due at 0
         * ms and 2000 ms send only the first, while one due at 3000 ms is sent.
         */
        private const val NETWORK_QUALITY_REPORT_INTERVAL_MS = 3000L
        /**
         * Extra keys shared by start() and onCreate; a renamed key must change in both places or
         * onCreate reads an empty value.
         */
        private const val CALLEE_ID = "CALLEE_ID"
        private const val CALLEE_USER_NAME = "CALLEE_USER_NAME"
        private const val CALLEE_AVATAR = "CALLEE_AVATAR"
        private const val CONFERENCE_INFO = "CONFERENCE_INFO"
        private const val NOTE_TITLE = "NOTE_TITLE"

        /**
         * When fromSmallWindow is true, onCreate ignores the callee and call-info extras and takes
         * the call data from ConferenceController instead. A non-Activity context needs
         * FLAG_ACTIVITY_NEW_TASK, because the platform refuses to start an activity outside a
         * task.
         */
        fun start(context: Context,
                  calledId: String,
                  calleeUsername: String,
                  calleeAvatar: String,
                  trtcCallInfo: TRTCCallInfo,
                  noteTitle: String,
                  fromSmallWindow: Boolean = false) {
            val starter = Intent(context, ConferenceGeneralActivity::class.java)
            starter.putExtra(CALLEE_ID, calledId)
            starter.putExtra(CALLEE_USER_NAME, calleeUsername)
            starter.putExtra(CALLEE_AVATAR, calleeAvatar)
            starter.putExtra(CONFERENCE_INFO, trtcCallInfo)
            starter.putExtra(NOTE_TITLE, noteTitle)
            // This literal key is read again in onCreate and must stay identical there.
            starter.putExtra("FROM_SMALL_WINDOW", fromSmallWindow)
            if (context !is Activity) {
                starter.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(starter)
        }
    }

    /**
     * Created in joinConference but added to the layout only after the room reports a successful
     * join.
     */
    private var conferenceMainFragment: ConferenceMainFragment? = null
    /**
     * Created on first ring and released both when the conference is joined and in onDestroy, so
     * the ring stops as soon as the room is entered.
     */
    private var mPlayer: SoundPlayer? = null
    /**
     * Views resolve lazily on first use, which happens only after setContentView in onCreate.
     */
    private val ivCallBg: ImageView by lazy { findViewById<ImageView>(R.id.iv_call_bg) }
    private val civAvatar: ImageView by lazy { findViewById<ImageView>(R.id.civ_avatar) }
    private val tvUserName: TextView by lazy { findViewById<TextView>(R.id.tv_user_name) }
    private val groupCallingInfoView: Group by lazy { findViewById<Group>(R.id.group_calling_info_view) }
    private val groupCallingView: Group by lazy { findViewById<Group>(R.id.group_calling_view) }
    /**
     * These ids come from the trtc module's resources rather than this app's R.
     */
    private val circleProgress: CircleProgressView by lazy { findViewById<CircleProgressView>(com.obtenia.trtc.R.id.circle_progress) }
    private val ivCancel: ImageView by lazy { findViewById<ImageView>(R.id.iv_cancel) }
    private val tvCancel: TextView by lazy { findViewById<TextView>(com.obtenia.trtc.R.id.tv_cancel) }
    private var calleeId: String = ""
    private var calleeUsername: String = ""
    private var calleeAvatar: String = ""
    private var trtcCallInfo: TRTCCallInfo? = null
    /**
     * Empty until invite() returns. Call events whose inviteID differs from this value are
     * ignored, and cancel skips the signaling step while it is blank.
     */
    private var inviteID: String = ""
    private var mConferenceObserver: ConferenceObserver? = null
    private var noteTitle: String? = null
    private var mConsultNoteDialogFragment: ConsultNoteDialogFragment? = null
    /**
     * Kept so onDestroy can unsubscribe a duration request still in flight.
     */
    private var getConferenceDurationSubscription: Subscription? = null
    /**
     * Maps each userId to the time of its last network report. Entries are added but never
     * removed, so the map holds every user who was reported during this screen's life.
     */
    private val lastNetworkQualityReportTimeMap = mutableMapOf<String, Long>()

    /**
     * Asks the server how long the call has already run and passes that duration to the fragment
     * so its timer starts from the server value. Only a "200" code with a non-null duration is
     * applied; a failed request is only logged.
     */
    private fun getConferenceDuration(callId: String) {
        getConferenceDurationSubscription = ApiClient.getConferenceDuration2(callId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.code == "200") {
                        it.data?.duration?.let { duration ->
                            conferenceMainFragment?.updateServerJoinTime(duration)
                        }
                    }
                }, { t ->
                    Logger.e(t.message)
                })
    }

    /**
     * Builds the room fragment around CustomLogicData(true, trtcCallInfo), wires the UI callbacks
     * and the room observer, then joins with the call id. The fragment is not attached yet;
     * onConferenceJoined adds it once the join result is known.
     */
    private fun joinConference() {
        //1.加入或创建房间
        //调用 setConferenceMainCallback 添加界面相关回调，如果你有其他扩展功能的需求你也可以在这里实现
        conferenceMainFragment = ConferenceMainFragment(CustomLogicData(true, trtcCallInfo))
        conferenceMainFragment?.setConferenceMainCallback(object : ConferenceMainFragment.ConferenceMainCallback {
            override fun onLocalCameraStateChanged(isOpenCamera: Boolean) {
                // Each local device callback reports a CALL_CUSTOM status carrying the call and
                // order-service ids (empty strings when missing) and writes the same text to the
                // consultant log.
                YDLavManager.getInstance().reportExpertStatus(
                        TRTCCallStatus.CALL_CUSTOM.statusCode,
                        "专家自己摄像头:${if (isOpenCamera) "" else ""}",
                        trtcCallInfo?.callId ?: "",
                        trtcCallInfo?.orderServiceId ?: "")
                AliyunLogReporter.getInstance().addConsultantLog("", "专家自己摄像头:${if (isOpenCamera) "" else ""}")
            }

            override fun onLocalMicStateChanged(isOpenMic: Boolean) {
                YDLavManager.getInstance().reportExpertStatus(
                        TRTCCallStatus.CALL_CUSTOM.statusCode,
                        "${if (isOpenMic) "" else ""}",
                        trtcCallInfo?.callId ?: "",
                        trtcCallInfo?.orderServiceId ?: "")
                AliyunLogReporter.getInstance().addConsultantLog("", "${if (isOpenMic) "" else ""}")
            }

            override fun onLocalSpeakerStateChanged(isOpenSpeaker: Boolean) {
                YDLavManager.getInstance().reportExpertStatus(
                        TRTCCallStatus.CALL_CUSTOM.statusCode,
                        "${if (isOpenSpeaker) "" else ""}",
                        trtcCallInfo?.callId ?: "",
                        trtcCallInfo?.orderServiceId ?: "")

                AliyunLogReporter.getInstance().addConsultantLog("", "${if (isOpenSpeaker) "" else ""}")
            }

            override fun onRemoteCameraStateChanged(userId: String?, isOpenCamera: Boolean) {
                YDLavManager.getInstance().reportExpertStatus(
                        TRTCCallStatus.CALL_CUSTOM.statusCode,
                        "${userId}${if (isOpenCamera) "" else ""}",
                        trtcCallInfo?.callId ?: "",
                        trtcCallInfo?.orderServiceId ?: "")

                AliyunLogReporter.getInstance().addConsultantLog("", "${userId}${if (isOpenCamera) "" else ""}")
            }

            // Remote mic and network changes go to activity methods that add a user prefix and,
            // for network quality, throttling.
            override fun onRemoteMicStateChanged(userId: String, isOpenMic: Boolean) {
                this@ConferenceGeneralActivity.onRemoteMicStateChanged(userId, isOpenMic)
            }

            override fun onUserNetworkQualityChanged(params: Map<String, Any>) {
                this@ConferenceGeneralActivity.onUserNetworkQualityChanged(params)
            }

            override fun onConsultationNotesClicked() {
                // Any open notes dialog is dismissed and dropped first, so the null check below
                // always passes and every click builds a fresh dialog from the current order ids
                // and note title.
                mConsultNoteDialogFragment?.run {
                    mConsultNoteDialogFragment?.dismiss()
                    mConsultNoteDialogFragment = null
                }
                if (mConsultNoteDialogFragment == null) {
                    val bundle = Bundle()
                    bundle.putString("orderId", trtcCallInfo?.orderId)
                    bundle.putString("orderServiceId", trtcCallInfo?.orderServiceId)
                    bundle.putString("noteTitle", noteTitle)
                    mConsultNoteDialogFragment = ConsultNoteDialogFragment.newInstance(bundle)
                }
                if (mConsultNoteDialogFragment?.isDialogShowing() != true) {
                    mConsultNoteDialogFragment?.show(fragmentManager, ConsultNoteDialogFragment::class.java.simpleName)
                }
            }
        })
        //通过 setConferenceObserver 添加需要监听的事件回调
        mConferenceObserver = object : ConferenceObserver() {
            // The ring is released whatever the outcome. On an error the screen closes. On success
            // the calling views are hidden, the fragment is attached with commitAllowingStateLoss
            // so a callback that arrives after the state was saved does not throw, and the elapsed
            // duration is fetched. The join runs only when callId is non-blank, so the non-null
            // assertions hold here.
            override fun onConferenceJoined(conferenceId: String?, error: ConferenceError?) {
                super.onConferenceJoined(conferenceId, error)
                mPlayer?.release()
                if (error != ConferenceError.SUCCESS) {
                    ToastUtil.toastShortMessage("")
                    finish()
                    return
                }
                groupCallingInfoView.visibility = View.GONE
                groupCallingView.visibility = View.GONE
                supportFragmentManager.beginTransaction().also {
                    it.add(R.id.conference_container, conferenceMainFragment!!)
                    it.commitAllowingStateLoss()
                }
                getConferenceDuration(trtcCallInfo!!.callId!!)
            }

            // Reports a caller hang-up and logs it with the call id. This callback does not finish
            // the activity itself.
            override fun onConferenceFinished(conferenceId: String?) {
                super.onConferenceFinished(conferenceId)
                YDLavManager.getInstance().reportExpertStatus(
                        TRTCCallStatus.CALLER_HUNG_UP.statusCode,
                        "专家主动挂断",
                        trtcCallInfo?.callId ?: "",
                        trtcCallInfo?.orderServiceId ?: "")
                AliyunLogReporter.getInstance().addConsultantLog("", "专家主动挂断,callId:${trtcCallInfo?.callId ?: ""}")
            }
        }
        conferenceMainFragment?.setConferenceObserver(mConferenceObserver)
        //调用 joinConference 方法正式加入或创建房间
        trtcCallInfo?.run {
            if (!callId.isNullOrBlank()) {
                Logger.e("callId:$callId,orderServiceId:$orderServiceId")
                conferenceMainFragment?.joinConference(callId)
                return
            }
        }
        ToastUtil.toastShortMessage("")
        finish()
    }

    /**
     * Asks the server to push an incoming-call notification to calleeId so the callee is alerted
     * even when the app is not in the foreground. Missing call-info fields fall back to empty
     * strings or 0. The request is fire-and-forget: success is ignored and failures are only
     * logged.
     */
    private fun noticeServerPush() {
        val message = PushMessage()
        val callId = trtcCallInfo?.callId ?: ""
        val myUid = trtcCallInfo?.userId ?: ""
        val myAvatar = trtcCallInfo?.userIcon ?: ""
        val myUserName = trtcCallInfo?.userName ?: ""
        val remainingTime = trtcCallInfo?.orderTimeRespDto?.remainingTime ?: 0L
        val totalTime = trtcCallInfo?.orderTimeRespDto?.totalTime ?: 0L
        val orderServiceId = trtcCallInfo?.orderServiceId ?: ""
        val businessType = trtcCallInfo?.businessType ?: 0

        val apointTime = trtcCallInfo?.orderTimeRespDto?.apointTime ?: 0L
        val serviceTime = trtcCallInfo?.orderTimeRespDto?.serviceTime ?: 0L
        // OrderTimeBean takes its values positionally as total, service, remaining, then
        // appointment time, which is not the order they are read above.
        val orderTimeBean = OrderTimeBean(totalTime, serviceTime, remainingTime, apointTime)

        val orderId = trtcCallInfo?.orderId ?: ""
        // AudioMessageBean is built positionally, so each argument's place decides which field it
        // fills. Reordering these values changes what the callee receives.
        val data = AudioMessageBean(1, callId, myUid, myAvatar,
                myUserName, remainingTime, totalTime, orderServiceId,
                callId, "", "",
                true, 0, businessType, "", "",
                myUid, myAvatar, "", orderTimeBean, "",
                orderId, orderServiceId, noteTitle)
        message.data = data
        message.pushId = calleeId
        message.title = ""
        message.alert = "${myUserName}${""}"
        message.status = "CALL"

        // The push uses the avchat_calling_ring.mp3 sound on the VOIP channel.
        message.voiceMap = PushMessage.JpushChannel("", "avchat_calling_ring.mp3", "VOIP")

        val huaweiChannel = PushMessage.HuaweiChannel("", "", "")

        val xiaomiChannel = PushMessage.XiaomiChannel(
                "",
                "ospush"
        )

        val oppoChannel = PushMessage.OppoChannel("", "ospush")

        val honorChannel = PushMessage.HonorChannel("NORMAL", "ospush")

        val vivoChannel = PushMessage.VivoChannel(
                "",
                "ospush"
        )

        // Bundles the five vendor-specific channel settings into the single field the push request
        // carries.
        val channel2 = PushMessage.ThirdPartyChannel(huaweiChannel, xiaomiChannel, oppoChannel, honorChannel, vivoChannel)
        message.thirdPartyChannel2 = channel2

        ApiClient.sendCallPush(message)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                }, { t ->
                    Logger.e(t.message)
                })

        AliyunLogReporter.getInstance().addConsultantLog("Agora", "$callId")
    }


    /**
     * 远端麦克风状态变化
     */
    private fun onRemoteMicStateChanged(userId: String, isOpenMic: Boolean) {
        // The prefix is empty for the local user and otherwise the userId followed by ")". For
        // example, remote user "u2" gives "u2)" ahead of the state text.
        val prefix = if (userId == ConferenceController.sharedInstance()
                        .conferenceState.userModel.userId) "" else "${userId})"
        YDLavManager.getInstance().reportExpertStatus(
                TRTCCallStatus.CALL_CUSTOM.statusCode,
                "$prefix${if (isOpenMic) "" else ""}",
                trtcCallInfo?.callId ?: "",
                trtcCallInfo?.orderServiceId ?: "")
        AliyunLogReporter.getInstance().addConsultantLog("", "$prefix${if (isOpenMic) "" else ""}")
    }

    /**
     * 网络质量信息
     */
    private fun onUserNetworkQualityChanged(params: Map<String, Any>?) {
        // The unchecked cast returns early when "networkMap" is missing or is not a map. Entries
        // with a null quality, or a quality at or below POOR, are skipped, and every other entry
        // is throttled per user by NETWORK_QUALITY_REPORT_INTERVAL_MS.
        val networkMap = params?.get("networkMap") as? Map<String, TUICommonDefine.NetworkInfo> ?: return
        val userId = ConferenceController.sharedInstance().conferenceState.userModel.userId
        val curTime = System.currentTimeMillis()
        // return@forEach only skips to the next entry; it does not leave the method.
        networkMap.iterator().forEach {
            val value = it.value.quality?.value ?: return@forEach
            if (value <= TUICommonDefine.NetworkQuality.POOR.value) {
                return@forEach
            } else {
                // A user with no earlier report reads 0, so their first qualifying entry always
                // passes the interval check.
                val reportTime = lastNetworkQualityReportTimeMap[it.key] ?: 0
                if (curTime - reportTime >= NETWORK_QUALITY_REPORT_INTERVAL_MS) {
                    lastNetworkQualityReportTimeMap[it.key] = curTime
                    val sb = StringBuilder()
                    // Remote users get their id in front of the text, while the local user's entry
                    // carries only the quality text.
                    if (it.key != userId) {
                        sb.append("${it.key}")
                    }
                    // Qualities at or above DOWN get one text, and those between POOR and DOWN get
                    // the poor-network text.
                    sb.append(if (value >= TUICommonDefine.NetworkQuality.DOWN.value) {
                        ""
                    } else {
                        "网络状况不佳"
                    })
                    AliyunLogReporter.getInstance().addConsultantLog("", sb.toString())
                    YDLavManager.getInstance()
                            .reportExpertStatus(
                                    TRTCCallStatus.CALL_CUSTOM.statusCode,
                                    sb.toString(),
                                    trtcCallInfo?.callId ?: "",
                                    trtcCallInfo?.orderServiceId ?: "")
                }
            }
        }
    }

    /**
     * Reuses an existing player if there is one. The ring keeps going until mPlayer is released on
     * join or in onDestroy.
     */
    private fun playWaitingRing() {
        if (mPlayer == null) {
            mPlayer = SoundPlayer(this)
        }
        mPlayer?.loadRawResource(R.raw.talk_music_3)
        mPlayer?.play(true)
    }

    /**
     * The isRegistered guard lets this run both when the callee accepts and again in onDestroy.
     */
    private fun removeCallingEventListenLogic() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    /**
     * Does nothing when trtcCallInfo is null. Inside run, callId and orderServiceId are the call
     * info's own fields. The EventBus subscription is registered before the invite goes out, so an
     * accept, refuse or timeout event cannot arrive unseen.
     */
    private fun startCall() {
        trtcCallInfo?.run {
            addCallingEventListenLogic()
            playWaitingRing()

            // The background shows the callee's avatar blurred under a cross-fade, and the round
            // avatar shows it unblurred.
            Glide.with(this@ConferenceGeneralActivity)
                    .load(calleeAvatar)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(100)))
                    .into(ivCallBg)
            Glide.with(this@ConferenceGeneralActivity).load(calleeAvatar).into(civAvatar)
            tvUserName.text = calleeUsername

            groupCallingView.visibility = View.VISIBLE
            // Cancelling reports the cancel status, withdraws the signaling invite only when an
            // invite id exists, and then closes the screen whether or not the withdrawal succeeds.
            ivCancel.setOnClickListener {
                YDLavManager.getInstance().reportExpertStatus(
                        TRTCCallStatus.CALLING_CANCEL.statusCode,
                        TRTCCallStatus.CALLING_CANCEL.description,
                        callId,
                        orderServiceId)

                if (inviteID.isNotBlank()) {
                    V2TIMManager.getSignalingManager().cancel(inviteID, "", object : V2TIMCallback {
                        override fun onSuccess() {
                            Logger.e("取消通话邀请信令发送成功，邀请ID：${inviteID}")
                            AliyunLogReporter.getInstance().addConsultantLog("", "取消通话邀请信令发送成功，邀请ID：${inviteID}")
                        }

                        override fun onError(code: Int, desc: String?) {
                            Logger.e("$inviteID，code: $code, desc: $desc")
                            AliyunLogReporter.getInstance().addConsultantLog("", "$inviteID，code: $code, desc: $desc")
                        }
                    })
                }
                finish()
            }
            // Cancel stays disabled until the progress animation reaches exactly 1f, when it
            // switches to the hang-up icon. The label counts down as ((1 - p) * 30).toInt(): p = 0
            // shows 30, p = 0.5 shows 15 and p = 1 shows 0.
            ivCancel.isEnabled = false
            circleProgress.animateProgress(30, 30) { animationProgress ->
                if (1f == animationProgress) {
                    ivCancel?.isEnabled = true
                    ivCancel?.setImageResource(R.drawable.ic_calling_hang_up)
                }
                tvCancel.text = "${((1 - animationProgress) * 30).toInt()}"

            }
            // invite() returns the invite id at once, and the callbacks read inviteID when they
            // fire. The callee gets trtcCallInfo as JSON, the invite is not limited to online
            // users, and it times out after 60 seconds.
            inviteID = V2TIMManager.getSignalingManager().invite(calleeId,
                    GsonUtils.toJson(trtcCallInfo),
                    false, V2TIMOfflinePushInfo(), 60,
                    object : V2TIMCallback {
                        override fun onSuccess() {
                            YDLavManager.getInstance().reportExpertStatus(
                                    TRTCCallStatus.CALLING_SEND_MESSAGE_SUCCESS.statusCode,
                                    {
                                        val json = JSONObject()
                                        json.put("text", TRTCCallStatus.CALLING_SEND_MESSAGE_SUCCESS.description)
                                        json.put("inviteId", inviteID)
                                        json.toString()
                                    }(),
                                    callId,
                                    orderServiceId)
                            Logger.e("通话邀请信令发送成功")
                            AliyunLogReporter.getInstance().addConsultantLog("", "通话邀请信令发送成功,inviteID:$inviteID")
                        }

                        override fun onError(code: Int, desc: String?) {
                            Logger.e("$code,desc:$desc")
                            AliyunLogReporter.getInstance().addConsultantLog("", "$inviteID,code:${code},desc:${desc}")
                            // The -10001 error logs the user out, and any other error only closes
                            // the screen.
                            if (code == -10001) {
                                ToastUtils.showShort("")
                                UserManager.getInstance().logout2(this@ConferenceGeneralActivity, false)
                            } else {
                                ToastUtils.showShort("")
                                finish()
                            }
                        }
                    })
            // Logged after the assignment above, so the record carries the returned invite id.
            AliyunLogReporter.getInstance().addConsultantLog("", "$inviteID")
            YDLavManager.getInstance().reportExpertStatus(
                    TRTCCallStatus.CALLING_START.statusCode,
                    TRTCCallStatus.CALLING_START.description,
                    callId,
                    orderServiceId)

            //通知服务端发送推送消息
            noticeServerPush()
        }
    }

    /**
     * Starts the TRTC session guard, which onDestroy pairs with endIfNotInFloatWindow, before
     * choosing between resuming from the small window and starting a new outgoing call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conference)
        ImmersionBar.with(this)
                .init()
        TrtcSessionGuard.startSession()
        val fromSmallWindow = intent.getBooleanExtra("FROM_SMALL_WINDOW", false)
        if (fromSmallWindow) {
            // Returning from the small window skips the ringing step and rejoins the room with the
            // call data and note title kept in ConferenceController's custom logic data.
            trtcCallInfo = ConferenceController.sharedInstance().conferenceState.customLogicData.trtcCallInfo
            noteTitle = ConferenceController.sharedInstance().conferenceState.customLogicData.noteTitle
            joinConference()
        } else {
            calleeId = intent.getStringExtra(CALLEE_ID) ?: ""
            calleeUsername = intent.getStringExtra(CALLEE_USER_NAME) ?: ""
            calleeAvatar = intent.getStringExtra(CALLEE_AVATAR) ?: ""
            noteTitle = intent.getStringExtra(NOTE_TITLE)
            trtcCallInfo = intent.getParcelableExtra(CONFERENCE_INFO)
            // Without call info nothing can be dialled, so the screen closes and the return stops
            // the rest of onCreate.
            if (trtcCallInfo == null) {
                ToastUtils.showShort("")
                finish()
                return
            }
            // When not logged into IM, the screen fetches a user signature, stores appId, uid,
            // sig, avatar and name in UserModelManager, logs in and only then starts the call. Any
            // failure along the way shows a toast and logs the user out.
            if ( LoginManager.isLoggedIn()) {
                startCall()
            } else {
                AliyunLogReporter.getInstance().addConsultantLog("", "")
                ApiClient.getTrtcUserSign()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            if (it.code == "200") {
                                val signBean = it.data

                                val userModel = UserModelManager.getInstance().userModel
                                userModel.appId = signBean.sdkAppId
                                userModel.userId = UserManager.getInstance().getUserInfo2().uid
                                userModel.userSig = signBean.userSig
                                userModel.userAvatar = signBean.avatarUrl
                                userModel.userName = signBean.userName
                                UserModelManager.getInstance().userModel = userModel

                                LoginManager.login(this, signBean.sdkAppId,
                                        UserManager.getInstance().getUserInfo2().uid, signBean.userSig,
                                        object : ResultCallback2 {
                                            override fun onSuccess() {
                                                startCall()
                                            }

                                            override fun onError(errorCode: String, errorMessage: String) {
                                                ToastUtils.showShort("")
                                                UserManager.getInstance().logout2(this@ConferenceGeneralActivity, false)
                                            }

                                        })
                            } else {
                                AliyunLogReporter.getInstance().addConsultantLog("API", "${it.code}")
                                ToastUtils.showShort("")
                                UserManager.getInstance().logout2(this, false)
                            }
                        }, {
                            AliyunLogReporter.getInstance().addConsultantLog("API", "${it.message}")
                            ToastUtils.showShort("")
                            UserManager.getInstance().logout2(this, false)
                        })
            }
        }
    }

    /**
     * Unregisters from EventBus, stops the ring and cancels the duration request before ending the
     * session guard, so no callback reaches a destroyed screen.
     */
    override fun onDestroy() {
        removeCallingEventListenLogic()
        mPlayer?.release()
        getConferenceDurationSubscription?.unsubscribe()
        TrtcSessionGuard.endIfNotInFloatWindow()
        super.onDestroy()
    }

    /**
     * Leaving the body empty without calling super means the back key does not close this screen.
     */
    override fun onBackPressed() {

    }

    /**
     * 通话状态发生变化
     * 如果对方接受了通话，加入会议
     */
    fun onEventMainThread(trtcCallEvent: CallInfo) {

        // EventBus delivers onEventMainThread subscribers on the main thread. Each branch acts
        // only when the event's inviteID matches this screen's invite, so events for other calls
        // are ignored. Refusal and timeout report their status and close the screen. Acceptance
        // unregisters first, so a later event cannot trigger a second join, and then joins the
        // room.
        when (trtcCallEvent.callStatus) {
            TRTCCallStatus.CALLEE_REFUSE -> {
                //对方拒绝通话
                if (inviteID == trtcCallEvent.inviteID) {
                    YDLavManager.getInstance().reportExpertStatus(
                            TRTCCallStatus.CALLEE_REFUSE.statusCode,
                            TRTCCallStatus.CALLEE_REFUSE.description,
                            trtcCallInfo?.callId,
                            trtcCallInfo?.orderServiceId)
                    ToastUtils.showShort("")
                    finish()
                }
            }

            TRTCCallStatus.CALLING_TIMEOUT -> {
                //响铃超时
                if (inviteID == trtcCallEvent.inviteID) {
                    YDLavManager.getInstance().reportExpertStatus(
                            TRTCCallStatus.CALLING_TIMEOUT.statusCode,
                            TRTCCallStatus.CALLING_TIMEOUT.description,
                            trtcCallInfo?.callId,
                            trtcCallInfo?.orderServiceId)

                    ToastUtils.showShort("")
                    finish()
                }
            }

            TRTCCallStatus.CALLEE_ACCEPT -> {
                //对方接受了通话
                if (inviteID == trtcCallEvent.inviteID) {
                    removeCallingEventListenLogic()
                    joinConference()
                }
            }

            else -> {}
        }

    }

    /**
     * Registering a second time throws in EventBus, and this is called only from startCall.
     */
    private fun addCallingEventListenLogic() {
        EventBus.getDefault().register(this)
    }

}
