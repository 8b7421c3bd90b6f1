/*
 * Runs the callee side of a confide voice call: it shows an incoming-call screen with ringing and
 * vibration, sends the accept or reject signal, and then joins a conference room hosted by
 * ConfideTrtcFragment. onCreate calls initDataAndEvent, which either restores a call from the
 * small window and goes straight to joinConference, or reads the intent extras, registers for
 * EventBus cancel and timeout events, and shows the incoming UI. After the local join check, a
 * fallback poller runs if the call is not yet connected, and handleCallConnected or
 * onConnectFallbackTimeout stops it. Each step is logged through logCall and reported through
 * YDLavManager, and onDestroy releases the sound, vibration, listeners and mode flags.
 */
package com.welreno.zj.android.activity.trtc

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import api.ApiClient
import app.audio2.SoundPlayer
import app.chat.ChatSessionController
import app.listen.ModeSwitch
import app.log.AliyunLogReporter
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.VibrateUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.roomkit.ConferenceError
import com.tencent.cloud.tuikit.roomkit.ConferenceObserver
import com.tencent.cloud.tuikit.roomkit.ConfideTrtcFragment
import com.tencent.cloud.tuikit.roomkit.common.utils.TrtcCallBusinessUtil
import com.tencent.cloud.tuikit.roomkit.model.data.CustomLogicData
import com.tencent.cloud.tuikit.roomkit.model.data.TRTCCallInfo
import com.tencent.cloud.tuikit.roomkit.model.manager.ConferenceController
import com.tencent.cloud.tuikit.roomkit.model.manager.ConfideCallConnectHelper
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.obtenia.trtc.bean.TRTCCallStatus
import com.welreno.zj.android.R
import com.welreno.zj.android.av_manager.av.ConfideNoteDialogFragment
import com.welreno.zj.android.av_manager.av.YDLavManager
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.im_ydl.session.SessionHelper
import com.welreno.zj.android.utils.ClickUtils
import com.welreno.zj.android.utils.Logger
import com.welreno.zj.android.utils.NotificationsUtils
import com.lxj.xpopup.XPopup.Builder as PopupBuilder
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import de.greenrobot.event.EventBus
import event.CallInfo

@Route(path = "/trtc/ConfideTrtcActivity")
class ConfideTrtcActivity : BaseActivity() {

    /**
     * Set only on the small-window restore path, where it makes onLocalJoinCheckComplete skip the
     * connect fallback.
     */
    private var fromSmallWindow = false
    private var confideTrtcFragment: ConfideTrtcFragment? = null
    private var mPlayer: SoundPlayer? = null
    /**
     * Becomes true once, in handleCallConnected or onConnectFallbackTimeout, and is never reset.
     * It stops duplicate connected reports and stops any later fallback start.
     */
    private var callConnected = false
    /**
     * Comes either from the intent extra or from the shared conference state. On the normal path a
     * null value closes the page before any UI is shown.
     */
    private var trtcCallInfo: TRTCCallInfo? = null

    private val civAvatar: ImageView by lazy { findViewById<ImageView>(R.id.civ_avatar) }
    private val tvUserName: TextView by lazy { findViewById<TextView>(R.id.tv_user_name) }
    private val groupCallingInfoView: Group by lazy { findViewById<Group>(R.id.group_calling_info_view) }
    private val groupIncomingCallView: Group by lazy { findViewById<Group>(R.id.group_incoming_call_view) }
    private val ivRefuse: ImageView by lazy { findViewById<ImageView>(R.id.iv_refuse) }
    private val ivAccept: ImageView by lazy { findViewById<ImageView>(R.id.iv_accept) }

    /**
     * Defaults to an empty string. It is passed to the accept and reject signaling calls and
     * compared against incoming CallInfo events.
     */
    private var inviteId: String = ""
    /**
     * Created on the first add-note click and reused on later clicks.
     */
    private var confideNoteDialogFragment: ConfideNoteDialogFragment? = null
    private var mConferenceObserver: ConferenceObserver? = null

    /**
     * A single runner is shared by startConnectFallbackPolling and cancelConnectFallbackTimer, so
     * a cancel always targets the poller that is currently running.
     */
    private val connectFallbackRunner = ConfideCallConnectHelper.ConnectFallbackRunner()

    companion object {
        private const val LOG_TAG = "ConfideTrtc"
        private const val NETWORK_QUALITY_REPORT_INTERVAL_MS = 3000L
        // Passed with repeat index 0, so the pattern loops until stopIncomingVibrate cancels it.
        private val INCOMING_VIBRATE_PATTERN = longArrayOf(0L, 1000L, 1000L)
        private const val INVITE_ID = "INVITE_ID"
        private const val CONFERENCE_INFO = "CONFERENCE_INFO"

        // Callers use these keys to build the intent, and they must match the keys read by
        // getStringExtra and getParcelableExtra in initDataAndEvent.
        fun getInviteIdKey(): String = INVITE_ID
        fun getConferenceInfoKey(): String = CONFERENCE_INFO
    }

    fun initDataAndEvent() {
        ImmersionBar.with(this).init()

        // The restore path takes the call info and invite id from ConferenceController's shared
        // state instead of the intent. It skips the EventBus registration and the incoming-call
        // UI.
        if (intent.getBooleanExtra("FROM_SMALL_WINDOW", false)) {
            logCall("从小窗恢复，直接进入会议")
            fromSmallWindow = true
            val state = ConferenceController.sharedInstance().getConferenceState()
            trtcCallInfo = state.customLogicData.trtcCallInfo
            inviteId = state.getConfideCountDownState().getInviteId() ?: ""
            joinConference()
            return
        }

        // Registration happens before the extras are checked. If the page finishes below because
        // callInfo is null, onDestroy still unregisters through removeCallingEventListenLogic.
        addCallingEventListenLogic()
        logCall("注册来电信令事件监听")

        inviteId = intent.getStringExtra(INVITE_ID) ?: ""
        trtcCallInfo = intent.getParcelableExtra(CONFERENCE_INFO)

        if (trtcCallInfo == null) {
            logCall("通话参数错误，callInfo为空，关闭页面")
            ToastUtils.showShort("参数错误,呼叫失败")
            finish()
            return
        }

        logCall("收到来电，inviteId=$inviteId, 对方=${trtcCallInfo?.getUserName()}")

        // Entry into the page is reported before the ring starts. A missing callId or
        // orderServiceId is sent as an empty string.
        YDLavManager.getInstance().reportExpertStatus(
            TRTCCallStatus.CALLEE_ENTER_PAGE.statusCode,
            TRTCCallStatus.CALLEE_ENTER_PAGE.description,
            trtcCallInfo?.getCallId() ?: "",
            trtcCallInfo?.getOrderServiceId() ?: ""
        )
        startIncomingCall()
    }

    private fun startIncomingCall() {
        trtcCallInfo?.let {
            Glide.with(this).load(it.getUserIcon()).into(civAvatar)
            tvUserName.text = it.getUserName()
            groupIncomingCallView.visibility = View.VISIBLE

            logCall("展示来电界面，开始播放铃声")

            // Ring and vibration stop before the accept signal is sent, so they stay off even if
            // sending fails. On failure only a toast appears, the listeners stay registered and
            // the accept button can be tapped again.
            ivAccept.setOnClickListener {
                if (ClickUtils.isFastClick()) return@setOnClickListener
                logCall("用户点击接听")
                mPlayer?.pause()
                stopIncomingVibrate()
                NotificationsUtils.cancelChatNotifications(this)
                V2TIMManager.getSignalingManager().accept(inviteId, "", object : V2TIMCallback {
                    override fun onSuccess() {
                        logCall("接听信令发送成功，准备加入房间")
                        // The EventBus listener is dropped only after accept succeeds, so a cancel
                        // or timeout that arrives while the accept is pending still closes the
                        // page.
                        removeCallingEventListenLogic()
                        joinConference()
                    }

                    override fun onError(code: Int, desc: String?) {
                        logCall("接听信令发送失败，code=$code, desc=$desc")
                        ToastUtils.showShort("接听异常,请重试")
                    }
                })
            }

            ivRefuse.setOnClickListener {
                if (ClickUtils.isFastClick()) return@setOnClickListener
                logCall("用户点击拒接")
                showStopService()
            }

            // Ringing starts only after both click listeners are in place.
            playWaitingRing()
            startIncomingVibrate()
        }
    }

    /**
     * Builds the fragment, wires its callbacks, installs the join-check listener and observer, and
     * then asks the fragment to join using callId as the room id. The fragment is added to the
     * container only once onConferenceJoined reports SUCCESS.
     */
    private fun joinConference() {
        logCall("开始加入房间，roomId=${trtcCallInfo?.getCallId()}")

        val callId = trtcCallInfo?.getCallId() ?: ""
        val orderId = trtcCallInfo?.getOrderServiceId() ?: ""

        // The handler receives the callId and orderServiceId before the join starts; either may be
        // an empty string.
        TrtcCallEventHandler.subscribeEvents()
        TrtcCallEventHandler.setCallInfo(callId, orderId)

        val customLogicData = CustomLogicData(true, trtcCallInfo)
        customLogicData.setInviteId(inviteId)
        confideTrtcFragment = ConfideTrtcFragment(customLogicData)
        confideTrtcFragment?.setConfideTrtcCallback(object : ConfideTrtcFragment.ConfideTrtcCallback {
            override fun onAddNoteClicked() {
                super.onAddNoteClicked()
                // The dialog is built only when orderId is non-null. If orderId is null the dialog
                // stays null and the click shows nothing.
                if (confideNoteDialogFragment == null && trtcCallInfo?.getOrderId() != null) {
                    val bundle = Bundle().apply {
                        putString("orderId", trtcCallInfo?.getOrderId())
                        putString("noteTitle", trtcCallInfo?.getUserName())
                    }
                    confideNoteDialogFragment = ConfideNoteDialogFragment.newInstance(bundle)
                }
                confideNoteDialogFragment?.show(fragmentManager, "confideNote")
            }

            override fun onCustomerServiceClicked() {
                SessionHelper.loginAndOpenSession(
                    this@ConfideTrtcActivity, "17", null,
                    ChatSessionController("17", 0, "小灵", 2, 0)
                )
            }

            override fun onInternalHangUpClicked() {
                super.onInternalHangUpClicked()
                logCall("专家主动挂断了通话")
            }

            override fun onVisitArchivesClicked() {
                super.onVisitArchivesClicked()
                val url = "${ApiClient.mBaseUrl}ydl-h5-ssr/visitor/detail?clientUid=${trtcCallInfo?.getUserId()}&hidebar=1&archiveTabIndex=1"
                NewH5Activity.start(this@ConfideTrtcActivity, H5Params(url))
            }

            // elapsedTime is ignored; handleCallConnected re-checks the connection state itself.
            override fun onCallConnected(elapsedTime: Int) {
                handleCallConnected()
            }

            override fun onRemoteMicStateChanged(isMicOpen: Boolean) {
                this@ConfideTrtcActivity.onRemoteMicStateChanged(isMicOpen)
            }

            override fun onUserNetworkQualityChanged(params: Map<String, Any>) {
                this@ConfideTrtcActivity.onUserNetworkQualityChanged(params)
            }

            override fun onLocalMicStateChanged(isMicOpen: Boolean) {
                logCall("专家端麦克风:${if (isMicOpen) "已开启" else "已关闭"}")
                YDLavManager.getInstance().reportExpertStatus(
                    TRTCCallStatus.CALL_CUSTOM.statusCode,
                    "专家端麦克风:${if (isMicOpen) "已开启" else "已关闭"}",
                    trtcCallInfo?.getCallId() ?: "",
                    trtcCallInfo?.getOrderServiceId() ?: ""
                )
            }

            override fun onLocalSpeakerStateChanged(isSpeakerOn: Boolean) {
                logCall("专家端扬声器:${if (isSpeakerOn) "已开启" else "已关闭"}")
                YDLavManager.getInstance().reportExpertStatus(
                    TRTCCallStatus.CALL_CUSTOM.statusCode,
                    "专家端扬声器:${if (isSpeakerOn) "已开启" else "已关闭"}",
                    trtcCallInfo?.getCallId() ?: "",
                    trtcCallInfo?.getOrderServiceId() ?: ""
                )
            }
        })

        // This listener is cleared in onDestroy so the shared conference state does not keep
        // calling into a finished activity.
        ConferenceController.sharedInstance().getConferenceState().setConfideLocalJoinCheckListener { connected ->
            onLocalJoinCheckComplete(connected)
        }

        mConferenceObserver = object : ConferenceObserver() {
            override fun onConferenceJoined(conferenceId: String?, error: ConferenceError?) {
                super.onConferenceJoined(conferenceId, error)
                // Any error value other than SUCCESS ends the page, and the fragment is never
                // attached.
                if (error != ConferenceError.SUCCESS) {
                    logCall("加入房间失败，error=$error")
                    ToastUtil.toastShortMessage("加入房间失败")
                    finish()
                    return
                }

                logCall("自己已成功加入房间，conferenceId=$conferenceId")
                groupCallingInfoView.visibility = View.GONE
                groupIncomingCallView.visibility = View.GONE
                // commitAllowingStateLoss lets the add go through even if the callback arrives
                // after the activity state has been saved, instead of throwing.
                supportFragmentManager.beginTransaction()
                    .add(R.id.conference_container, confideTrtcFragment!!)
                    .commitAllowingStateLoss()
            }
        }
        confideTrtcFragment?.setConferenceObserver(mConferenceObserver)
        // A null callInfo or a blank callId falls through to the failure toast and finish below.
        if (trtcCallInfo != null && !trtcCallInfo!!.getCallId().isNullOrBlank()) {
            confideTrtcFragment?.joinConference(trtcCallInfo!!.getCallId())
            return
        }
        logCall("加入房间失败，callId为空")
        ToastUtil.toastShortMessage("加入房间失败")
        finish()
    }

    private fun onLocalJoinCheckComplete(connected: Boolean) {
        // A restored call, or one that is already connected, never needs the fallback poller.
        if (fromSmallWindow || callConnected) {
            logCall("小窗恢复或通话已接通，跳过接通兜底")
            return
        }
        // Any running poller is cancelled first, so a repeated check cannot leave an old timer
        // running next to a new one.
        cancelConnectFallbackTimer()
        if (connected) {
            logCall("本端进房后检查已接通，无需启动兜底")
        } else {
            startConnectFallbackPolling()
        }
    }

    private fun onRemoteMicStateChanged(isMicOpen: Boolean) {
        logCall("对方麦克风:${if (isMicOpen) "已开启" else "已关闭"}")
        YDLavManager.getInstance().reportExpertStatus(
            TRTCCallStatus.CALL_CUSTOM.statusCode,
            "对方麦克风:${if (isMicOpen) "已开启" else "已关闭"}",
            trtcCallInfo?.getCallId() ?: "",
            trtcCallInfo?.getOrderServiceId() ?: ""
        )
        ToastUtils.showShort("对方${if (isMicOpen) "已开启" else "已关闭"}麦克风")
    }

    /**
     * Per-user time of the last bad-network report, used to throttle the toasts and reports below.
     */
    private val lastNetworkQualityReportTimeMap = mutableMapOf<String, Long>()

    private fun onUserNetworkQualityChanged(networkQualityList: Map<String, Any?>?) {
        // If the "networkMap" entry is missing or is not a map, the update is ignored.
        val networkMap = networkQualityList?.get("networkMap") as? Map<String, TUICommonDefine.NetworkInfo>
        if (networkMap == null) return

        val selfUserId = ConferenceController.sharedInstance()
            .getConferenceState().userModel.userId
        val currentTime = System.currentTimeMillis()

        for ((userId, networkInfo) in networkMap) {
            // Entries with no quality are skipped.
            val quality = networkInfo.quality?.value ?: continue
            // Only qualities whose value is above POOR's are reported. An entry equal to POOR
            // passes silently.
            if (quality <= TUICommonDefine.NetworkQuality.POOR.value) continue

            // Each user's bad network is reported at most once per interval
            val lastReportTime = lastNetworkQualityReportTimeMap[userId] ?: 0L
            // The first report for a user compares against 0, so it always passes. With a report
            // at 10000 ms, an update at 12000 is skipped (2000 < 3000) and one at 13000 is
            // reported, which moves the stored time to 13000.
            if (currentTime - lastReportTime < NETWORK_QUALITY_REPORT_INTERVAL_MS) continue
            lastNetworkQualityReportTimeMap[userId] = currentTime

            val isSelf = userId == selfUserId
            val who = if (isSelf) "您的" else "对方的"
            // Values at or above DOWN get the disconnected wording; values between POOR and DOWN
            // get the poor-network wording.
            val msg = if (quality >= TUICommonDefine.NetworkQuality.DOWN.value) {
                if (isSelf) "您的网络已断开，请检查网络" else "对方的网络已断开"
            } else {
                if (isSelf) "您的网络状况不佳，建议检查网络" else "对方的网络状况不佳"
            }
            // The toast is posted to the UI thread, so it works whatever thread this callback runs
            // on.
            runOnUiThread { ToastUtils.showShort(msg) }

            logCall(if (quality >= TUICommonDefine.NetworkQuality.DOWN.value)
                "${who}网络已断开" else "${who}网络状况不佳")
            YDLavManager.getInstance().reportExpertStatus(
                TRTCCallStatus.CALL_CUSTOM.statusCode,
                if (quality >= TUICommonDefine.NetworkQuality.DOWN.value) "${who}网络已断开" else "${who}网络状况不佳",
                trtcCallInfo?.getCallId() ?: "",
                trtcCallInfo?.getOrderServiceId() ?: ""
            )
        }
    }

    private fun handleCallConnected() {
        // Repeated callbacks after the first connection do nothing.
        if (callConnected) return
        // The fragment callback alone is not enough; the shared business check must also report
        // the call as connected before anything is recorded.
        if (!TrtcCallBusinessUtil.isConfideTrtcCallConnected()) return
        logCall("通话已接通")
        YDLavManager.getInstance().reportExpertStatus(
            TRTCCallStatus.CALL_CONNECTED.statusCode,
            TRTCCallStatus.CALL_CONNECTED.description,
            trtcCallInfo?.getCallId() ?: "",
            trtcCallInfo?.getOrderServiceId() ?: ""
        )
        callConnected = true
        cancelConnectFallbackTimer()
    }

    /**
     * The runner calls this when polling times out. A call that connected late is marked connected
     * instead of being torn down.
     */
    private fun onConnectFallbackTimeout() {
        if (TrtcCallBusinessUtil.isConfideTrtcCallConnected()) {
            callConnected = true
            cancelConnectFallbackTimer()
            return
        }
        // If the session is no longer active, this returns without exiting the room or finishing
        // the page.
        if (!TrtcCallBusinessUtil.isConfideCallSessionActive()) return

        logCall("等待对方加入房间超时，退出房间")
        ToastUtils.showShort("对方无法加入房间")
        // The room is exited and the hang-up sound played before the page finishes.
        ConferenceController.sharedInstance().exitRoom(null)
        playFinishMusic()
        finish()
    }

    private fun startConnectFallbackPolling() {
        val controller = ConferenceController.sharedInstance()
        logCall("本端进房后未接通，启动接通兜底，15秒内每1秒检测一次")
        // Cancelling first resets the shared runner, so starting it twice never leaves two pollers
        // running.
        cancelConnectFallbackTimer()
        connectFallbackRunner.start(
            controller.getConferenceState(),
            controller.getRoomEngine()
        ) { onConnectFallbackTimeout() }
    }

    private fun cancelConnectFallbackTimer() {
        connectFallbackRunner.cancel()
    }

    /**
     * The refuse button opens this confirmation dialog. Cancel does nothing and leaves the
     * incoming screen as it is.
     */
    private fun showStopService() {
        logCall("展示拒接确认弹窗")
        PopupBuilder(this)
            .asConfirm("温馨提示", "中途挂断可能会影响您在倾听专家榜的排名和曝光率，要谨慎选择哦！", "点错了", "挂断", object :
                OnConfirmListener {
                override fun onConfirm() {
                    logCall("用户确认拒接，发送拒接信令")
                    // The refusal is reported before the reject signal is sent. The page finishes
                    // right away, whatever the signaling result.
                    YDLavManager.getInstance().reportExpertStatus(TRTCCallStatus.CALLEE_REFUSE.statusCode, TRTCCallStatus.CALLEE_REFUSE.description, trtcCallInfo?.getCallId() ?: "", trtcCallInfo?.getOrderServiceId() ?: "")
                    V2TIMManager.getSignalingManager().reject(inviteId, "", object : V2TIMCallback {
                        override fun onSuccess() {
                            logCall("拒接信令发送成功")
                        }

                        override fun onError(code: Int, desc: String?) {
                            logCall("拒接信令发送失败，code=$code, desc=$desc")
                        }
                    })
                    playFinishMusic()
                    finish()
                }
            }, object : OnCancelListener {
                override fun onCancel() {}
            }, false).show()
    }

    private fun startIncomingVibrate() {
        VibrateUtils.vibrate(INCOMING_VIBRATE_PATTERN, 0)
    }

    private fun stopIncomingVibrate() {
        VibrateUtils.cancel()
    }

    /**
     * Shares the single lazily created SoundPlayer with the ring. Loading the hang-up resource
     * replaces the ring on the same player.
     */
    private fun playFinishMusic() {
        if (mPlayer == null) {
            mPlayer = SoundPlayer(this)
        }
        mPlayer!!.loadRawResource(R.raw.effect_hand_up)
        mPlayer!!.play(false)
    }

    /**
     * The ring is played with true while the hang-up sound uses false. Accept pauses this player
     * rather than releasing it, since onDestroy does the release.
     */
    private fun playWaitingRing() {
        if (mPlayer == null) {
            mPlayer = SoundPlayer(this)
        }
        mPlayer!!.loadRawResource(R.raw.avchat_calling_ring)
        mPlayer!!.play(true)
    }

    private fun addCallingEventListenLogic() {
        EventBus.getDefault().register(this)
    }

    private fun removeCallingEventListenLogic() {
        // The isRegistered check lets this run both after a successful accept and again in
        // onDestroy without unregistering twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * EventBus delivers events to methods with this name on the main thread. Only cancel and
     * timeout events whose invite id matches this call close the page; every other status is
     * ignored.
     */
    fun onEventMainThread(trtcCallEvent: CallInfo) {
        when (trtcCallEvent.getCallStatus()) {
            TRTCCallStatus.CALLING_CANCEL -> {
                if (inviteId == trtcCallEvent.getInviteID()) {
                    logCall("收到对方取消呼叫事件")
                    YDLavManager.getInstance().reportExpertStatus(TRTCCallStatus.CALLING_CANCEL.statusCode, TRTCCallStatus.CALLING_CANCEL.description, trtcCallInfo?.getCallId(), trtcCallInfo?.getOrderServiceId())
                    ToastUtils.showShort("呼叫已取消")
                    finish()
                }
            }
            TRTCCallStatus.CALLING_TIMEOUT -> {
                if (inviteId == trtcCallEvent.getInviteID()) {
                    logCall("收到呼叫超时事件")
                    YDLavManager.getInstance().reportExpertStatus(TRTCCallStatus.CALLING_TIMEOUT.statusCode, TRTCCallStatus.CALLING_TIMEOUT.description, trtcCallInfo?.getCallId(), trtcCallInfo?.getOrderServiceId())
                    ToastUtils.showShort("呼叫已取消")
                    finish()
                }
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Mode is switched on here. onDestroy switches it off only when the call has not moved to
        // the floating window.
        ModeSwitch.setMode(true)
        // Paired with endIfNotInFloatWindow in onDestroy.
        TrtcSessionGuard.startSession()
        setContentView(R.layout.activity_confide_trtc)
        logCall("通话页面创建")
        initDataAndEvent()
    }

    override fun onDestroy() {
        logCall("通话页面销毁")
        // Teardown order: stop the poller, detach the join-check listener, release the sound, stop
        // vibration, then unregister from EventBus.
        cancelConnectFallbackTimer()
        ConferenceController.sharedInstance().getConferenceState().clearConfideLocalJoinCheckListener()
        mPlayer?.release()
        stopIncomingVibrate()
        removeCallingEventListenLogic()
        // While the conference continues in the floating window, the mode stays on.
        if (!ConferenceController.sharedInstance().getConferenceState().isInFloatWindow) {
            ModeSwitch.setMode(false)
        }
        TrtcSessionGuard.endIfNotInFloatWindow()
        super.onDestroy()
    }

    /**
     * Back does nothing, so the page can only be left through refuse, hang-up, or a cancel,
     * timeout or failure path.
     */
    override fun onBackPressed() {
    }

    /**
     * Every message is written both to the local log and to the remote consultant log, with the
     * current callId (empty if unknown) and inviteId appended.
     */
    private fun logCall(message: String) {
        Logger.e("[$LOG_TAG] $message, callId=${trtcCallInfo?.getCallId() ?: ""}, inviteId=$inviteId")
        AliyunLogReporter.getInstance().addConsultantLog("TRTC", "$message, callId=${trtcCallInfo?.getCallId() ?: ""}, inviteId=$inviteId")
    }
}
