/*
 * Runs one side of a one-to-one consultation voice or video call, using the SingleRTCManager
 * singleton, which holds the call state and outlives this screen. onCreate reads the call's
 * AudioMessageBean, from the intent on a fresh entry or from MMKV when the call is already
 * connected, builds the views, and asks for the microphone permission. Once that permission is
 * granted, afterPermissionInit either dials (startCall plus a push notice) or leaves the screen
 * ringing until the user answers and joinChannel runs. Later changes arrive as EventBus onEvent
 * callbacks and RtcEventListener callbacks, and these swap the waiting, audio and video layouts.
 * Every exit goes through leaveChannel, which runs once and finishes the activity; zooming out
 * finishes it too, but sets isSmallWindow so onDestroy keeps the call alive.
 */
package com.welreno.zj.android.av_manager.av_consult

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import api.ApiClient
import api.CallEventReporter
import app.audio2.SoundPlayer
import app.callback2.PermissionCallback2
import app.chat.ChatSessionController
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.tencent.mmkv.MMKV
import com.obtenia.ydl_av.chat.bean.AudioMessageBean
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.main.AudioService
import com.welreno.zj.android.av_manager.av.NetQualityViewUpdater
import com.welreno.zj.android.av_manager.av.YDLavManager
import com.welreno.zj.android.av_manager.av_consult.ui.ConsultNoteDialogFragment
import com.welreno.zj.android.av_manager.av_consult.ui.WaveView
import com.welreno.zj.android.av_manager.utils.SensorUtils
import com.welreno.zj.android.av_manager.utils.agoraSmallWindow.AgoraPageListener
import com.welreno.zj.android.av_manager.utils.agoraSmallWindow.AudioTimerControllerUtils
import com.welreno.zj.android.av_manager.utils.rtc.SingleRTCManager
import com.welreno.zj.android.av_manager.utils.rtc.RtcEventListener
import com.welreno.zj.android.av_manager.utils.widget.CircleProgressView
import com.welreno.zj.android.h5.RefreshInfo
import com.welreno.zj.android.http.IMEvent
import com.welreno.zj.android.http.RtcEvent
import com.welreno.zj.android.im_ydl.session.SessionHelper
import com.welreno.ydlcommon.mvp.MVPActivity
import com.welreno.zj.android.permission.BackgroudPermissionSetActivity
import com.welreno.zj.android.permission.PermissionsUtils
import com.welreno.zj.android.utils.ActionCountUtils
import com.welreno.zj.android.utils.DeviceUtils
import com.welreno.zj.android.av_manager.utils.wakeUpAndUnlock
import com.welreno.zj.android.utils.DisplayUtils
import com.welreno.zj.android.utils.GsonHolder
import com.welreno.zj.android.utils.PermissionUtils2
import com.welreno.zj.android.utils.ToastUtils2
import com.welreno.zj.android.utils.UserHelper
import app.util3.VibrateUtils
import com.welreno.zj.android.utils.ClickUtils
import com.welreno.zj.android.view.popupwindow.VolumeCollectionPopup
import app.chat.contract.ChatContract
import de.greenrobot.event.EventBus
import app.dialog2.CommonDialog
import app.rtc.event.ChannelInfo
import app.rtc.event.ErrorCode
import app.rtc.event.ErrorEvent
import app.rtc.event.PeerRejectedEvent
import app.rtc.event.RtcStatsHolder
import app.rtc.event.StateChange
import app.rtc.event.StateError
import app.rtc.event.UserElapsed
import app.rtc.event.UserJoined
import rtcevent.UserOffline
import app.rtc.event.WarningCode
import weldaza.WeldaZaInfo
import com.welreno.common.view.glide.GlideApp
import io.reactivex.Single
import app.log.AliyunLogReporter
import app.log.ExpertLogManager
import app.listen.ModeSwitch
import app.model.ConfigBean
import app.chat2.ChannelPresenter
import app.push2.PushMessage
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import app.util3.DensityUtils
import app.util3.Logger
import app.util3.ScreenUtils
import java.util.concurrent.TimeUnit

/**
 * Serves as the ChatView of the ChannelPresenter made in createPresenter, and as the
 * ConnectCallback that SingleRTCManager holds only between onStart and onStop.
 */
@Route(path = "/av/ConsultActivity")
class ConsultAudioHomeActivity : MVPActivity<ChatContract.ChatPresenter>(), ChatContract.ChatView, SingleRTCManager.ConnectCallback {

    companion object {
        private const val TAG = "ConsultAudioHomeActivity"
    }

    /**
     * Null when the intent carries no AudioMessageBean, which is why almost every read uses safe
     * calls and falls back to an empty string or zero.
     */
    private var mMessageBean: AudioMessageBean? = null
    /**
     * MMKV key under which initIntentData stores the bean as JSON on a fresh entry and reads it
     * back when the screen reopens on a connected call.
     */
    private var pageSpData = "consult_audio_home_activity_data"
    /**
     * One-shot flag for uploadLog, so its work happens only on the first of the many error and end
     * paths that call it.
     */
    private var hasUpLoadLog = false
    //音频是否被占用 提示弹窗
    private var audioBusyDialog: CommonDialog? = null

    /**
     * Set by the first leaveChannel call; later calls, such as the one in onDestroy after a
     * hang-up, then do nothing.
     */
    private var isLeavelChannel = false

    private var audioInterruptedDialog: CommonDialog? = null

    private var mConsultNoteDialogFragment: ConsultNoteDialogFragment? = null
    private var afChangeListener: AudioManager.OnAudioFocusChangeListener? = null
    private var audioManager: AudioManager? = null
    /**
     * Time of the last audio/video switch, stamped by openAudio and by openVideo's grant callback;
     * the video and back-to-audio buttons refuse to switch within 5000 ms of it.
     */
    private var switchModeLastTime = 0L
    private var mPopupWindow: PopupWindow? = null
    /**
     * Replaced on each connectSuccessUI call and unsubscribed in onDestroy.
     */
    private var mCountdownSub: Subscription? = null
    private var mIsVideoOpen = false
    private var mConfigSub: Subscription? = null

    /**
     * Built in setAudioFocusLogic at the very start of onCreate; onPause unwraps it with !!, which
     * depends on that order.
     */
    private var focusRequest: AudioFocusRequest? = null
    private var volumeCollectionPopup: BasePopupView? = null
    /**
     * Set to null in onDestroy, so a postDelayed through the safe call after that point does
     * nothing.
     */
    private var mHandler: Handler? = Handler(Looper.getMainLooper())
    /**
     * Set only in afterPermissionInit when the call is not yet connected; until then reject and
     * cancel calls pass an empty string in its place.
     */
    private var mMessageBeanStr: String? = null
    /**
     * Seconds left, taken as remainingTime multiplied by 60 (30 gives 1800), lowered once per
     * timer tick with a floor of 0, and passed to AudioTimerControllerUtils when zooming out.
     */
    private var mRemainingDuration = 0L
    /**
     * Seconds since SingleRTCManager's callStartTime; this, not the remaining time, is what
     * setDuration shows.
     */
    private var totalDuration = 0L

    private var audioServiceIntent: Intent? = null
    /**
     * Starts AudioService as a foreground service at most once per activity, because
     * audioServiceIntent is non-null after the first run; it is posted 1 s after the microphone
     * grant and removed in onPause when finishing.
     */
    private val mForegroundServiceRunnable = Runnable {
        if (null == audioServiceIntent) {
            audioServiceIntent = Intent(this@ConsultAudioHomeActivity, AudioService::class.java)
            startForegroundService(audioServiceIntent)
        }
    }

    private var mPlayer: SoundPlayer? = null
    /**
     * True only after onZoomOut, so that onDestroy skips reject/cancel, stopPreview and
     * ChatModule.release and the call keeps going outside this screen.
     */
    private var isSmallWindow = false

    private val tvHelp: TextView by lazy {
        findViewById<TextView>(R.id.tv_help)
    }

    private val tvNetDelay: TextView by lazy {
        findViewById<TextView>(R.id.tvDelay)
    }
    private val tvNetDown: TextView by lazy {
        findViewById<TextView>(R.id.tvDown)
    }
    private val tvNetUp: TextView by lazy {
        findViewById<TextView>(R.id.tvUp)
    }
    private val ivNetQuality: ImageView by lazy {
        findViewById<ImageView>(R.id.ivQuality)
    }

    private val tvNetQuality: TextView by lazy {
        findViewById<TextView>(R.id.tvQuality)
    }
    private val layoutQualityGroup: View by lazy {
        findViewById<View>(R.id.layoutQualityGroup)
    }
    /**
     * Made in code rather than found in the layout, and handed to startConsultVideo as the
     * container for the local camera view.
     */
    private val flSvSmall: FrameLayout by lazy {
        FrameLayout(this)
    }

    /**
     * Tracks whether the next tap on the root hides (true) or shows (false) the video-mode
     * controls.
     */
    private var showControlButtons = true

    @SuppressLint("CheckResult")
    private fun afterPermissionInit() {
        if (!SingleRTCManager.instance.isConnected()) {
            initializeAgoraEngine()
            // The outgoing bean carries this user's uid, avatar and name (only_real_name first,
            // realName if that is null), plus the order fields of the incoming bean; the times
            // default to 0 and relationId/callId to an empty string.
            val messageBean = AudioMessageBean(
                1,
                mMessageBean?.channelId,
                UserHelper.getInstance().user.userInfo.uid.toString(),
                UserHelper.getInstance().user.userInfo.head,
                UserHelper.getInstance().user.userInfo.only_real_name ?: UserHelper.getInstance().user.userInfo.realName,
                mMessageBean?.orderTimeRespDto?.remainingTime ?: 0L,
                mMessageBean?.orderTimeRespDto?.totalTime ?: 0L,
                mMessageBean?.relationId ?: "",
                mMessageBean?.callId ?: "",
                null,
                mMessageBean?.channelId,
                businessType = mMessageBean?.businessType ?: 0,
                uid = UserHelper.getInstance().user.userInfo.uid.toString(),
                orderTimeRespDto = mMessageBean?.orderTimeRespDto,
                orderDetailPage = mMessageBean?.orderDetailPage,
                orderId = mMessageBean?.orderId,
                orderServiceId = mMessageBean?.orderServiceId,
                noteTitle = mMessageBean?.noteTitle,
            )
            // This JSON is what hangUp and onDestroy later pass to sendRejectCall and cancelCall.
            mMessageBeanStr = Gson().toJson(messageBean)
            // Only the dialing side sends the invitation and the push; the answering side waits
            // for the user to press answer on ivTab3.
            if (SingleRTCManager.instance.isDialCall()) {
                YDLavManager.getInstance().logMessage("专家端发送通话邀请")
                YDLavManager.getInstance().startCall(messageId, mMessageBean?.channelId, mMessageBeanStr)
                AliyunLogReporter.getInstance().addConsultantLog("Agora", "咨询 专家端发送通话邀请 channelId:${mMessageBean?.channelId}")
                noticeServerPush(messageBean)
            }
        } else {
            if (SingleRTCManager.instance.agoraType != SingleRTCManager.AgoraType.CONSULT) {
                SingleRTCManager.instance.agoraType = SingleRTCManager.AgoraType.CONSULT
            }
        }
    }

    /**
     * Asks for BLUETOOTH_CONNECT only while SCO or A2DP audio is on; both callbacks are empty, so
     * the outcome does not change what happens next.
     */
    private fun checkBluetoothPermission() {
        if (null == audioManager) {
            audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        if (audioManager!!.isBluetoothScoOn || audioManager!!.isBluetoothA2dpOn) {
            PermissionUtils2.checkPermissionArrayWithDialog(this, "使用蓝牙耳机进行语音通话需要您授权蓝牙连接权限用于音频采集和播放", "请先到应用设置中开启蓝牙连接权限以保证语音通话功能正常", object : PermissionCallback2 {
                override fun onGranted() {
                }

                override fun onDenied() {
                }
            }, Manifest.permission.BLUETOOTH_CONNECT)
        }
    }

    /**
     * Moves the screen from waiting to in-call; it is reached from ChannelInfo on the dialing
     * side, from UserJoined on the answering side, and from initView when the call is already
     * connected or in preview.
     */
    private fun connectSuccessUI() {
        layoutQualityGroup.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivZoomOut).visibility = View.VISIBLE
        findViewById<CircleProgressView>(R.id.circle_progress).visibility = View.INVISIBLE
        findViewById<CircleProgressView>(R.id.circle_progress).cancelAnimation()
        findViewById<ImageView>(R.id.ivTab2).isEnabled = true
        findViewById<ImageView>(R.id.ivTab2).setImageResource(R.drawable.hang_up_red)
        findViewById<TextView>(R.id.tvTab2).text = ""
        findViewById<TextView>(R.id.tv_waiting).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llDuration).visibility = View.VISIBLE
        // remainingTime is multiplied by 60 here, and mRemainingDuration is 0 when the bean or its
        // orderTimeRespDto is missing.
        mRemainingDuration = mMessageBean?.orderTimeRespDto?.remainingTime?.times(60) ?: 0L
        setDuration()

        // Ticks every second to refresh the call duration
        mCountdownSub = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    mRemainingDuration--
                    if (mRemainingDuration <= 0) {
                        mRemainingDuration = 0
                    }
                    // A callStartTime of -1 means no start time yet, so totalDuration keeps its
                    // last value; for example, a start 125 000 ms ago gives 125, shown as 02:05.
                    val connectTime = SingleRTCManager.instance.callStartTime
                    if (connectTime != -1L) {
                        totalDuration = (System.currentTimeMillis() - connectTime) / 1000
                    }
                    setDuration()
                }
    }

    /**
     * Fetches the consult_agora_video config on an IO thread and applies it on the main thread;
     * request errors go to ApiClient.handleRequestError.
     */
    private fun getConsultVideoStatus() {
        mConfigSub = ApiClient.getConfig("consult_agora_video")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only the exact value "1" enables video, and a null config counts as off; a
                    // positive result shows groupAudio1, but nothing here ever hides it again.
                    mIsVideoOpen = (it.data as ConfigBean?)?.value1 == "1"
                    if (mIsVideoOpen) {
                        setGroupAudio1Visibility(View.VISIBLE)
                    }
                }, { throwable -> ApiClient.handleRequestError(throwable) })

    }

    private fun hangUp() {
        ToastUtils2.showToastGlobal("")
        // Before connection, hanging up cancels the attempt: the answering side sends a reject and
        // the dialing side cancels its invitation, each with its own report code.
        if (!SingleRTCManager.instance.isConnected()) {
            val reportRemark = "未接听时：专家端主动挂断，取消呼叫"
            CallEventReporter.reportCallEvent(mMessageBean?.channelId, IMEvent(IMEvent.Event.callCancel))
            if (SingleRTCManager.instance.isAnswerCall()) {
                YDLavManager.getInstance().sendRejectCall(messageId ?: "", mMessageBean?.channelId, mMessageBeanStr
                        ?: "")

                YDLavManager.getInstance().reportCallError("33", reportRemark, mMessageBean?.channelId, "7")
            } else if (SingleRTCManager.instance.isDialCall()) {
                YDLavManager.getInstance().cancelCall(messageId ?: "", mMessageBean?.channelId
                        ?: "", mMessageBeanStr ?: "", ConsultAudioHomeHangUpFailureLog)
                YDLavManager.getInstance().reportCallError("32", reportRemark, mMessageBean?.channelId, "7")
            }
            AliyunLogReporter.getInstance().addConsultantLog("Agora", "咨询 ${reportRemark} channelId:${mMessageBean?.channelId}")
            YDLavManager.getInstance().logMessage(reportRemark)
            uploadLog()
            // leaveChannel calls finish, but finish does not end this method, so any lines after
            // it still run.
            leaveChannel("99", 0)
        } else {
            val reportRemark = "已接通：专家端主动挂断"
            if (SingleRTCManager.instance.isAnswerCall()) {
                YDLavManager.getInstance().reportCallError("52", reportRemark, mMessageBean?.channelId, "7")
            } else if (SingleRTCManager.instance.isDialCall()) {
                YDLavManager.getInstance().reportCallError("51", reportRemark, mMessageBean?.channelId, "7")
            }
            AliyunLogReporter.getInstance().addConsultantLog("Agora", "咨询 点击挂断 ${reportRemark} channelId:${mMessageBean?.channelId}")
            YDLavManager.getInstance().logMessage(reportRemark)
            uploadLog()
            leaveChannel("108", 0)
            // After a connected call on the answering side, the channel is saved as
            // KeyLatestChannel, and initIntentData finishes at once if a later invitation carries
            // that same channel.
            if (SingleRTCManager.instance.isAnswerCall() && !mMessageBean?.channelId.isNullOrEmpty()) {
                val mmkv = MMKV.defaultMMKV()
                mmkv.putString("KeyLatestChannel", mMessageBean?.channelId)
            }
        }
    }

    private fun initIntentData() {
        // Fresh entry: the bean comes from the intent's "bean" extra, and the call direction from
        // the "action" extra, which defaults to DIAL.
        if (!SingleRTCManager.instance.isConnected()) {
            mMessageBean = intent.getSerializableExtra("bean") as? AudioMessageBean
            SingleRTCManager.instance.callId = mMessageBean?.channelId
            Logger.d("ConsultAudioHomeActivity initIntentData ", "mMessageBean  is  " + mMessageBean?.toString())
            CallEventReporter.reportCallEvent(mMessageBean?.channelId, IMEvent(IMEvent.Event.hasEnterCallPage))
            SingleRTCManager.instance.callAction = SingleRTCManager.instance.toCallAction(intent.getIntExtra("action", SingleRTCManager.CallAction.DIAL.action))
            val messageJson = GsonHolder.gson.toJson(mMessageBean)
            val kv = MMKV.defaultMMKV()
            // Stored so that reopening this screen on a connected call can rebuild mMessageBean
            // without the intent.
            kv.putString(pageSpData, messageJson)
            if (SingleRTCManager.instance.isAnswerCall()) {
                YDLavManager.getInstance().logMessage("专家收到邀请通话消息内容：$messageJson")
                AliyunLogReporter.getInstance().addConsultantLog("Agora", "专家收到邀请通话消息内容：$messageJson channelId:${mMessageBean?.channelId}")
                SingleRTCManager.instance.channelId = mMessageBean?.channelId ?: ""
                val channelId = MMKV.defaultMMKV().getString("KeyLatestChannel", "")
                // An invitation for the channel last hung up on the answering side closes the
                // screen right away.
                if (channelId == mMessageBean?.channelId) {
                    finish()
                }
            } else if (SingleRTCManager.instance.isDialCall()) {
                // Dialing needs both a channelId and a token; finish does not return, so the token
                // and channelId below are still written to SingleRTCManager either way.
                if (TextUtils.isEmpty(mMessageBean?.channelId)) {
                    finish()
                } else {
                    if (TextUtils.isEmpty(mMessageBean?.token)) {
                        finish()
                    }
                }
                SingleRTCManager.instance.token = mMessageBean?.token ?: ""
                SingleRTCManager.instance.channelId = mMessageBean?.channelId ?: ""
                if (mMessageBean != null) {
                    // remainingTime and totalTime are both multiplied by 60 for this log entry,
                    // and an absent orderTimeRespDto counts as 0.
                    YDLavManager.getInstance().logMessage("专家端发送的邀请通话消息内容：" + Gson().toJson(WeldaZaInfo(mMessageBean!!.userHeadImg, mMessageBean!!.userName, mMessageBean!!.channelId, (mMessageBean!!.orderTimeRespDto?.remainingTime?.times(60) ?: 0).toString(), messageId, (mMessageBean!!.orderTimeRespDto?.totalTime?.times(60)?.toInt() ?: 0).toInt(), mMessageBean!!.callId, null)), false)
                }
            }
            AliyunLogReporter.getInstance().addConsultantLog("Agora", "${mMessageBean?.channelId}")
        } else {
            // Reopened on a connected call: the bean comes from MMKV, and remainingTime is rebuilt
            // from the seconds saved in onZoomOut using whole-number division, so 1799 seconds
            // becomes 29.
            val messageJson = MMKV.defaultMMKV().getString(pageSpData, "")
            val bean = GsonHolder.gson.fromJson(messageJson, AudioMessageBean::class.java)
            bean.orderTimeRespDto?.remainingTime = AudioTimerControllerUtils.getInstance().consultSeconds / 60
            mMessageBean = bean
            AliyunLogReporter.getInstance().addConsultantLog("Agora", "${mMessageBean?.channelId}")
        }
    }

    @SuppressLint("")
    private fun initView() {
        // Taps on the root only toggle the overlay controls while connected with the video group
        // visible; in audio mode they are ignored.
        findViewById<ConstraintLayout>(R.id.cl_consult_root).setOnClickListener {
            if (!SingleRTCManager.instance.isConnected()) {
                return@setOnClickListener
            }

            if (findViewById<androidx.constraintlayout.widget.Group>(R.id.groupVideo).visibility != View.VISIBLE) {
                return@setOnClickListener
            }
            if (showControlButtons) {
                findViewById<ImageView>(R.id.ivZoomOut).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llDurationTop).visibility = View.GONE
                findViewById<TextView>(R.id.tv_customer).visibility = View.GONE
                layoutQualityGroup.visibility = View.GONE
                findViewById<TextView>(R.id.tv_help).visibility = View.GONE

                findViewById<LinearLayout>(R.id.llVideoMic).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llVideoSpeaker).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llVideoCamera).visibility = View.GONE


                findViewById<ConstraintLayout>(R.id.clTab2).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llTab3).visibility = View.GONE
            } else {
                findViewById<ImageView>(R.id.ivZoomOut).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llDurationTop).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_customer).visibility = View.VISIBLE
                layoutQualityGroup.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_help).visibility = View.VISIBLE

                findViewById<LinearLayout>(R.id.llVideoMic).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llVideoSpeaker).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llVideoCamera).visibility = View.VISIBLE


                findViewById<ConstraintLayout>(R.id.clTab2).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llTab3).visibility = View.VISIBLE
            }
            showControlButtons = !showControlButtons

        }

        // The volume popup is built once, at full screen width and anchored to the help text, and
        // then toggled on every tap.
        tvHelp.setOnClickListener {
            if (volumeCollectionPopup == null) {
                volumeCollectionPopup = XPopup.Builder(this)
                        .atView(it)
                        .popupWidth(ScreenUtils.getScreenWidth(this))
                        .asCustom(VolumeCollectionPopup(this))
            }
            volumeCollectionPopup?.toggle()
        }

        findViewById<WaveView>(R.id.waveView).apply {
            setDuration(5000L)
            setStyle(Paint.Style.STROKE)
            setSpeed(2000)
            setColor(Color.WHITE)
            setMaxRadius(DensityUtils.dp2px(80f).toFloat())
            setInterpolator(AccelerateInterpolator(1.2f))
        }.also {
            GlideApp.with(this)
                    .setDefaultRequestOptions(RequestOptions.bitmapTransform(CircleCrop()))
                    .load(mMessageBean?.userHeadImg)
                    .error(ResourcesCompat.getDrawable(resources, R.drawable.consult_head_place_hold_pic, null))
                    .placeholder(ResourcesCompat.getDrawable(resources, R.drawable.consult_head_place_hold_pic, null))
                    .into(findViewById<ImageView>(R.id.ivHead))
            findViewById<TextView>(R.id.tv_name).text = mMessageBean?.userName
            // A video preview is already running: the remote view is bound into flSvBig again and
            // the saved flags from SingleRTCManager are replayed to restore the video layout.
            if (SingleRTCManager.instance.previewing) {
                SingleRTCManager.instance.setupRemoteVideo(this, findViewById<FrameLayout>(R.id.flSvBig))
                if (SingleRTCManager.instance.localVideoStarted) {
                    onFirstRemoteVideoFrame()
                }
                if (SingleRTCManager.instance.remoteVideoDecoded) {
                    onFirstLocalVideoFrame()
                }
                onUserEnableLocalVideo(SingleRTCManager.instance.remoteAudioMuted)

                onUserEnableVideo()
                mIsVideoOpen = true
                setVideoUI()
                connectSuccessUI()
                setAgoraListener()
            } else if (!SingleRTCManager.instance.isConnected()) {
                // Incoming call: plays the raw ringtone over the speaker, vibrates, hides the mic
                // tab and turns ivTab3 into the answer button.
                if (SingleRTCManager.instance.isAnswerCall()) {
                    mPlayer = SoundPlayer(this)
                    mPlayer?.run {
                        loadRawResource(R.raw.audio_music_1)
                        setSpeakerphoneOn(true)
                        play(true)
                    }
                    setAudioUI("")
                    setGroupAudio1Visibility(View.INVISIBLE)
                    findViewById<TextView>(R.id.tv_waiting).text = "向您发起立即咨询语音请求"
                    findViewById<CircleProgressView>(R.id.circle_progress).visibility = View.INVISIBLE
                    findViewById<CircleProgressView>(R.id.circle_progress).cancelAnimation()
                    findViewById<LinearLayout>(R.id.llTab1).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivTab3).setImageResource(R.drawable.audio_home_img_answer)
                    findViewById<TextView>(R.id.tvTab3).text = ""
                    // This vibration is cancelled when the user answers and again in onDestroy.
                    VibrateUtils.vibratePattern(this, longArrayOf(), 0)
                    YDLavManager.getInstance().logMessage("")
                    // Passes false here while ringing; the answer button passes true when the bean
                    // has no token.
                    presenter.playAudio(mMessageBean, false)
                } else if (SingleRTCManager.instance.isDialCall()) {
                    setAudioUI("", R.drawable.hang_up)
                    setGroupAudio1Visibility(View.INVISIBLE)
                    findViewById<TextView>(R.id.tv_waiting).text = "正在发送咨询请求…"
                    findViewById<ImageView>(R.id.ivTab2).isEnabled = false
                    findViewById<CircleProgressView>(R.id.circle_progress).animateProgress(30, 30) { percentage ->
                        if (1f == percentage) {
                            findViewById<ImageView>(R.id.ivTab2).isEnabled = true
                            findViewById<ImageView>(R.id.ivTab2).setImageResource(R.drawable.hang_up_red)
                        }
                        // The countdown text is (1 − percentage) × 30 as a whole number, so a
                        // percentage of 0.5 shows 15.
                        findViewById<TextView>(R.id.tvTab2).text = "" + ((1 - percentage) * 30).toInt() + ""
                    }
                }
            } else {
                // Connected call reopened from the small window: audio layout, video config check,
                // running timer and engine listeners.
                setAudioUI()
                setGroupAudio1Visibility(View.INVISIBLE)
                getConsultVideoStatus()
                connectSuccessUI()
                setAgoraListener()
            }
        }
        findViewById<ImageView>(R.id.ivZoomOut).setOnClickListener {
            onZoomOut(it)
        }
        // In video preview this tab switches cameras; otherwise it toggles the microphone.
        findViewById<ImageView>(R.id.ivTab1).setOnClickListener {
            if (SingleRTCManager.instance.previewing) {
                SingleRTCManager.instance.switchCamera()
            } else {
                SingleRTCManager.instance.toggleMic(findViewById(R.id.ivTab1), findViewById(R.id.tvTab1), ConsultAudioHomeMicToggle)
            }
        }

        // ClickUtils.isFastClick filters repeated taps so hangUp is not run twice in quick
        // succession.
        findViewById<ImageView>(R.id.ivTab2).setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            hangUp()
        }
        // ivTab3 has three roles: switch camera in preview, answer while an incoming call is
        // unconnected, and toggle the speakerphone in every other case.
        findViewById<ImageView>(R.id.ivTab3).setOnClickListener {
            if (SingleRTCManager.instance.previewing) {
                SingleRTCManager.instance.switchCamera()
            } else if (!SingleRTCManager.instance.isConnected() && SingleRTCManager.instance.isAnswerCall()) {
                AliyunLogReporter.getInstance().addConsultantLog("Agora", "专家点击接听按钮channelId:${mMessageBean?.channelId}")
                YDLavManager.getInstance().reportCallError("40", "专家点击接听按钮", mMessageBean?.channelId, "7")
                mPlayer?.pause()
                VibrateUtils.cancel()
                YDLavManager.getInstance().logMessage("专家点击接听")
                // With a token the channel is joined at once; without one, playAudio gets true,
                // and channelTokenResponse joins only when its isJoinChannel flag is true.
                if (!mMessageBean?.token.isNullOrEmpty()) {
                    joinChannel()
                } else {
                    presenter.playAudio(mMessageBean, true)
                }
                ActionCountUtils.trackWithUid("shengwang_popup_layer_page|shengwang_popup_layer_answer_click", arrayOf(UserHelper.getInstance().user.uid), "", "", UserHelper.getInstance().user.uid)
            } else {
                SingleRTCManager.instance.toggleSpeakerphone(findViewById(R.id.ivTab3), findViewById(R.id.tvTab3), ConsultAudioHomeSpeakerToggle)
            }
        }

        // Any open note dialog is dismissed and a new one built from the order fields, so the null
        // check that follows always passes.
        findViewById<ImageView>(R.id.ivVideoCallConsultNote).setOnClickListener {
            if (mConsultNoteDialogFragment != null) {
                mConsultNoteDialogFragment?.dismiss()
                mConsultNoteDialogFragment = null
            }
            if (mConsultNoteDialogFragment == null) {
                val bundle = Bundle()
                bundle.putString("orderId", mMessageBean?.orderId)
                bundle.putString("orderServiceId", mMessageBean?.orderServiceId)
                bundle.putString("noteTitle", mMessageBean?.noteTitle)
                mConsultNoteDialogFragment = ConsultNoteDialogFragment.newInstance(bundle)
            }
            if (!mConsultNoteDialogFragment!!.isDialogShowing()) {
                mConsultNoteDialogFragment?.show(fragmentManager, ConsultNoteDialogFragment::class.java.simpleName)
            }
        }

        // Refused within 5000 ms of the last mode switch; the waiting text is set even when
        // openVideo's permission request is later denied.
        findViewById<ImageView>(R.id.ivVideo).setOnClickListener {
            if (System.currentTimeMillis() - switchModeLastTime < 5000) {
                ToastUtils.showShort("请勿频繁操作")
                return@setOnClickListener
            }
            openVideo()
            findViewById<TextView>(R.id.tv_waiting).text = "正在发送视频邀请..."
        }
        // In video preview this reverts to audio, with the same 5000 ms limit; otherwise it opens
        // the support chat session.
        findViewById<TextView>(R.id.tv_customer).setOnClickListener {
            if (SingleRTCManager.instance.previewing) {
                if (System.currentTimeMillis() - switchModeLastTime < 5000) {
                    ToastUtils2.showToastGlobal("请勿频繁操作")
                    return@setOnClickListener
                }
                openAudio()
            } else {

                SessionHelper.loginAndOpenSession(this, "17", null, ChatSessionController("17", 0, "", 2, 0))
            }
        }

        // The two duration entries share one popup builder; the flag chooses the tip icon and
        // whether the popup sits above or below it.
        findViewById<LinearLayout>(R.id.llDuration).setOnClickListener {
            showDurationPopup(it, R.id.ivTip, false)
        }
        findViewById<LinearLayout>(R.id.llDurationTop).setOnClickListener {
            showDurationPopup(it, R.id.ivTipTop, true)
        }

        findViewById<LinearLayout>(R.id.llVideoMic).setOnClickListener {
            SingleRTCManager.instance.toggleMic(findViewById(R.id.ivVideoMic), findViewById(R.id.tvVideoMic), ConsultAudioHomeVideoMicToggle)
        }
        findViewById<LinearLayout>(R.id.llVideoSpeaker).setOnClickListener {
            SingleRTCManager.instance.toggleSpeakerphone(findViewById(R.id.ivVideoSpeaker), findViewById(R.id.tvVideoSpeaker), ConsultAudioHomeVideoSpeakerToggle)
        }
        // The lambda runs as SingleRTCManager.toggleCamera's callback and sends a camera report.
        findViewById<LinearLayout>(R.id.llVideoCamera).setOnClickListener {
            SingleRTCManager.instance.toggleCamera(findViewById(R.id.ivVideoCamera), findViewById(R.id.tvVideoCamera)) {
                reportCameraEvent("专家端挂断")
                AliyunLogReporter.getInstance().addConsultantLog("Agora", "专家端挂断")
            }
        }


    }


    /**
     * With overlay permission it saves the remaining seconds, marks isSmallWindow and finishes,
     * leaving the call running; without it, it opens the permission screen and this activity stays
     * open.
     */
    private fun onZoomOut(it: View) {//点击切小窗
        AliyunLogReporter.getInstance().addConsultantLog("Agora", "${mMessageBean?.channelId}")
        if (PermissionsUtils.hasFloatWindowPermission(this)) {
            AliyunLogReporter.getInstance().addConsultantLog("Agora", "咨询：点击缩小按钮 有权限：channelId:${mMessageBean?.channelId}")
            isSmallWindow = true
            AudioTimerControllerUtils.getInstance().consultSeconds = mRemainingDuration
            finish()
        } else {
            startActivity(Intent(this@ConsultAudioHomeActivity, BackgroudPermissionSetActivity::class.java))
            AliyunLogReporter.getInstance().addConsultantLog("Agora", "咨询：点击缩小按钮 无权限没有悬浮窗权限,跳转申请：channelId:${mMessageBean?.channelId}")

        }
    }

    /**
     * Each call builds a new PopupWindow in mPopupWindow; onDestroy and onAudioVolumeIndication
     * dismiss only the latest one.
     */
    private fun showDurationPopup(it: View, viewId: Int, isTop: Boolean) {
        val inflater = LayoutInflater.from(this)
        val contentView: View = inflater.inflate(R.layout.popup_duration, null)
        contentView.findViewById<TextView>(R.id.tv_total_time).text = "${mMessageBean?.orderTimeRespDto?.totalTime}"
        contentView.findViewById<TextView>(R.id.tv_consume_time).text = "本次预约时长 ${mMessageBean?.orderTimeRespDto?.apointTime}"
        // The popup is measured with a very large AT_MOST bound so its measured width and height
        // exist before it is shown, which the offsets below need.
        contentView.measure(View.MeasureSpec.makeMeasureSpec((1 shl 30) - 1, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec((1 shl 30) - 1, View.MeasureSpec.AT_MOST))

        val location = IntArray(2)
        val ivTip = findViewById<ImageView>(viewId)
        ivTip.getLocationOnScreen(location)

        mPopupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mPopupWindow?.isOutsideTouchable = true
        mPopupWindow?.isFocusable = true
        // x = tip left − popup width + 24dp, which puts the popup's right edge 24dp past the tip's
        // left edge; for example, 900 − 400 + 72 = 572 at 3x density. The first case shows the
        // popup 12dp above the tip, the others show it just below.
        if (!isTop && SingleRTCManager.instance.previewing) {
            contentView.findViewById<ImageView>(R.id.iv_triangle2).visibility = View.VISIBLE
            mPopupWindow?.showAtLocation(ivTip, Gravity.TOP or Gravity.START,
                    location[0] - contentView.measuredWidth + DensityUtils.dp2px(24f),
                    location[1] - contentView.measuredHeight - DensityUtils.dp2px(12f))
        } else if (!isTop) {
            contentView.findViewById<ImageView>(R.id.iv_triangle).visibility = View.VISIBLE
            mPopupWindow?.showAtLocation(ivTip, Gravity.TOP or Gravity.START,
                    location[0] - contentView.measuredWidth + DensityUtils.dp2px(24f), location[1] + ivTip.height)
        } else {
            contentView.findViewById<ImageView>(R.id.iv_triangle).visibility = View.VISIBLE
            mPopupWindow?.showAtLocation(ivTip, Gravity.TOP or Gravity.START,
                    location[0] - contentView.measuredWidth + DensityUtils.dp2px(24f),
                    location[1] + ivTip.height)
        }
    }

    /**
     * Calls init only when SingleRTCManager.isOut() is true, so a living engine is never set up
     * twice; listeners are attached only on that path.
     */
    private fun initializeAgoraEngine() {
        if (SingleRTCManager.instance.isOut()) {
            SingleRTCManager.instance.init(SingleRTCManager.AgoraType.CONSULT)
            AliyunLogReporter.getInstance().addConsultantLog("Agora", "${mMessageBean?.channelId}")
            CallEventReporter.reportCallEvent(mMessageBean?.channelId, RtcEvent(RtcEvent.Event.initSdk))
            setAgoraListener()
        }
    }

    /**
     * Switches ModeSwitch on before joining, and passes empty strings when the token or channel is
     * missing.
     */
    private fun joinChannel() {
        ModeSwitch.setMode(true)
        AliyunLogReporter.getInstance().addConsultantLog("Agora", "${maskToken(mMessageBean?.token)} .channelId:${mMessageBean?.channelId} ")
        SingleRTCManager.instance.joinChannel(mMessageBean?.token ?: "", mMessageBean?.channelId ?: "")
    }

    // Keeps the RTC token out of log output
    private fun maskToken(token: String?): String? = if (token.isNullOrEmpty()) token else "***"


    /**
     * Only the first call runs: it switches ModeSwitch off, leaves the RTC channel with the given
     * code and reason, posts RefreshInfo(true) and finishes.
     */
    private fun leaveChannel(code: String, reason: Int = -1) {
        if (!isLeavelChannel) {
            isLeavelChannel = true
            ModeSwitch.setMode(false)
            SingleRTCManager.instance.leaveChannel(code, reason)
            EventBus.getDefault().post(RefreshInfo(true))
            finish()
        }
    }

    /**
     * Wraps the outgoing call bean in a CALL-status PushMessage addressed to messageId, with
     * ringtone and per-vendor channel settings, and hands it to the presenter to send.
     */
    private fun noticeServerPush(data: AudioMessageBean) {
        val name = UserHelper.getInstance().user.userInfo.only_real_name ?: UserHelper.getInstance().user.userInfo.realName
        val body = PushMessage().apply {
            this.data = data
            pushId = messageId
            title = ""
            alert = "${name ?: ""}"
            status = "CALL"
            voiceMap = PushMessage.JpushChannel("", "avchat_calling_ring.mp3", "VOIP")
            thirdPartyChannel2 = PushMessage.ThirdPartyChannel(
                    PushMessage.HuaweiChannel("", "", ""),
                    PushMessage.XiaomiChannel("", "ospush"),
                    PushMessage.OppoChannel("", "ospush"),
                    PushMessage.HonorChannel("NORMAL", "ospush"),
                    PushMessage.VivoChannel("", "ospush")
            )
        }
        presenter.sendMessage(body)
        AliyunLogReporter.getInstance().addConsultantLog("Agora", "${mMessageBean?.channelId}")
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Audio focus is requested before the layout exists, so focusRequest is set by the time
        // onPause needs it.
        setAudioFocusLogic()
        checkBluetoothPermission()
        ModeSwitch.setMode(true)
        lifecycle.addObserver(AgoraPageListener())
        setContentView(R.layout.activity_consult)
        EventBus.getDefault().register(this)
        DeviceUtils.wakeUpAndUnlock()
        initSensorManager()
        // Must run before showConsultNoteView and initView, which both read mMessageBean.
        initIntentData()
        YDLavManager.getInstance().reportCallError("10", "进入拨打界面", mMessageBean?.channelId, "7")
        showConsultNoteView(!TextUtils.isEmpty(mMessageBean?.orderServiceId))
        // The RTM login is repeated only when YDLavManager.callStatus is not 3.
        if (YDLavManager.callStatus != 3) {
            AliyunLogReporter.getInstance().addConsultantLog("Agora", "${mMessageBean?.channelId}")
            reLoginRTM()
        }
        initView()
        // Permission comes last; afterPermissionInit and the foreground service start only from
        // its grant callback.
        requestPermission()
        //统计音量上报
        Single.create<Int> {
            if (null == audioManager) {
                audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            }
            val maxVolume = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
            val volume = audioManager!!.getStreamVolume(AudioManager.STREAM_VOICE_CALL)
            // The voice-call volume is reported as a percentage of its maximum, so 5 of 15 gives
            // 33.
            it.onSuccess((volume * 100.0f / maxVolume).toInt())
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe { percent ->
            val params = mapOf("deviceId" to UserHelper.getDeviceId(this), "voice" to percent)
            ApiClient.uploadVoiceVolume(params).subscribe()
        }
    }

    /**
     * The waveform, dialogs, timers, sensors, player and EventBus registration are always
     * released; the call itself is torn down only when not in small-window mode.
     */
    override fun onDestroy() {
        super.onDestroy()
        findViewById<WaveView>(R.id.waveView).stop()
        audioBusyDialog?.dismiss()
        ExpertLogManager.getInstance().uploadAgoraLog(mMessageBean?.channelId)
        SingleRTCManager.instance.callId = null
        // A full exit sends a reject or cancel for the call, stops any preview and releases
        // ChatModule.
        if (!isSmallWindow) {
            ModeSwitch.setMode(false)
            if (SingleRTCManager.instance.isAnswerCall()) {
                YDLavManager.getInstance().sendRejectCall(messageId ?: "", mMessageBean?.channelId, mMessageBeanStr
                        ?: "")
            } else if (SingleRTCManager.instance.isDialCall()) {
                YDLavManager.getInstance().cancelCall(messageId ?: "", mMessageBean?.channelId
                        ?: "", mMessageBeanStr ?: "")
            }
            SingleRTCManager.instance.stopPreview()
            ChatModule.release()
        }
        // Listeners are always detached because SingleRTCManager outlives this activity and would
        // otherwise keep calling into it.
        SingleRTCManager.instance.setRtcEventListener(null)
        SingleRTCManager.instance.addEngineListener(null)
        mCountdownSub?.unsubscribe()
        mConfigSub?.unsubscribe()
        EventBus.getDefault().unregister(this)
        // When the call never connected, the channel is left with reason 11; this does nothing if
        // leaveChannel already ran.
        if (!SingleRTCManager.instance.isConnected()) {
            leaveChannel("99", 11)
        }
        SensorUtils.reset()
        mPopupWindow?.dismiss()

        mPlayer?.release()
        VibrateUtils.cancel()
        mHandler = null
    }

    /**
     * The other side rejected the call: upload, then leave with reason 1.
     */
    fun onEvent(event: PeerRejectedEvent) {
        uploadLog()
        leaveChannel("99", 1)
    }

    /**
     * The screen may turn off once the activity is not in front; audio focus and the pending
     * service start are cleaned up only when the activity is actually finishing.
     */
    override fun onPause() {
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        if (isFinishing) {
            audioManager?.abandonAudioFocusRequest(focusRequest!!)
            mHandler?.removeCallbacks(mForegroundServiceRunnable)
        }
    }

    /**
     * Keeps the screen on while in front and updates the proximity sensor for the current
     * connection state.
     */
    override fun onResume() {
        super.onResume()
        registerSensorManager()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * SingleRTCManager reaches connect() only while this activity is started; onStop clears the
     * callback again.
     */
    override fun onStart() {
        super.onStart()
        SingleRTCManager.instance.connectCallback = this
    }

    override fun onStop() {
        super.onStop()
        SensorUtils.stopListening()
        SingleRTCManager.instance.connectCallback = null
    }

    override fun onBackPressed() {
        // Back is ignored on the call screen
    }

    override fun createPresenter(): ChatContract.ChatPresenter {
        return ChannelPresenter(this)
    }

    override fun turnOnImmersiveStatusBar(): Boolean {
        return true
    }

    /**
     * Back to audio: local audio and the speakerphone are enabled, the audio layout restored, the
     * preview stopped and the switch time stamped.
     */
    private fun openAudio() {
        SingleRTCManager.instance.enableLocalAudio(true)
        SingleRTCManager.instance.enableSpeakerphone(true)
        setAudioUI()
        setGroupAudio1Visibility(View.VISIBLE)
        SingleRTCManager.instance.stopPreview()
        switchModeLastTime = System.currentTimeMillis()
    }

    /**
     * Video starts only after the camera permission is granted, with the local view in flSvSmall;
     * a denial changes nothing and does not stamp the switch time.
     */
    private fun openVideo() {
        PermissionUtils2.checkPermissionArrayWithDialog(this, "使用视频通话功能需要您授权相机权限用于视频采集", "请先到应用设置中开启相机权限以保证视频通话功能正常", object : PermissionCallback2 {
            override fun onGranted() {
                SingleRTCManager.instance.startConsultVideo(this@ConsultAudioHomeActivity, flSvSmall)
                SingleRTCManager.instance.enableLocalVideo(true)
                setVideoUI()
                switchModeLastTime = System.currentTimeMillis()
            }

            override fun onDenied() {

            }
        }, Manifest.permission.CAMERA)
    }

    /**
     * Shows the video group and controls, syncs the mic, speaker and camera icons with
     * SingleRTCManager, stops the waveform and moves the duration to the top bar.
     */
    private fun setVideoUI() {
        findViewById<Group>(R.id.groupVideo).visibility = View.VISIBLE
        ChatModule.hideXiabanTip()
        setGroupAudioVisibility(View.GONE)
        setGroupAudio1Visibility(View.GONE)
        findViewById<TextView>(R.id.tv_customer).text = ""
        findViewById<TextView>(R.id.tv_customer).setCompoundDrawables(ContextCompat.getDrawable(this, R.drawable.voice_audio)?.apply {
            this.setBounds(0, 0, DensityUtils.dp2px(8f), DensityUtils.dp2px(12f))
        }, null, null, null)
        findViewById<WaveView>(R.id.waveView).stop()
        findViewById<LinearLayout>(R.id.llTab1).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.llVideoMic).visibility = View.VISIBLE
        SingleRTCManager.instance.updateMicStatus(findViewById(R.id.ivVideoMic), findViewById(R.id.tvVideoMic))
        findViewById<LinearLayout>(R.id.llVideoSpeaker).visibility = View.VISIBLE
        SingleRTCManager.instance.updateSpeakerStatus(findViewById(R.id.ivVideoSpeaker), findViewById(R.id.tvVideoSpeaker))
        findViewById<LinearLayout>(R.id.llVideoCamera).visibility = View.VISIBLE
        SingleRTCManager.instance.updateCameraStatus(findViewById(R.id.ivVideoCamera), findViewById(R.id.tvVideoCamera))


        findViewById<TextView>(R.id.tvTab3).text = ""
        findViewById<ImageView>(R.id.ivTab3).setImageResource(R.drawable.ic_switch_camera)
        findViewById<LinearLayout>(R.id.llDuration).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llDurationTop).visibility = View.VISIBLE
    }

    /**
     * With the defaults, hang-up shows the red icon; the outgoing waiting state passes
     * R.drawable.hang_up instead. The bottom duration appears only once connected.
     */
    private fun setAudioUI(text: String = "", @DrawableRes drawable: Int = R.drawable.hang_up_red) {
        setGroupAudioVisibility(View.VISIBLE)
        findViewById<Group>(R.id.groupVideo).visibility = View.GONE
        ChatModule.displayXiabanTip()
        findViewById<TextView>(R.id.tv_customer).text = ""
        findViewById<TextView>(R.id.tv_customer).setCompoundDrawables(ContextCompat.getDrawable(this, R.drawable.customer)?.apply {
            this.setBounds(0, 0, DensityUtils.dp2px(10f), DensityUtils.dp2px(12f))
        }, null, null, null)
        findViewById<WaveView>(R.id.waveView).start()
        findViewById<ImageView>(R.id.ivZoomOut).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_customer).visibility = View.VISIBLE
        layoutQualityGroup.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_help).visibility = View.VISIBLE

        findViewById<ConstraintLayout>(R.id.clTab2).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llTab3).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llVideoMic).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llVideoSpeaker).visibility = View.GONE
        findViewById<LinearLayout>(R.id.llVideoCamera).visibility = View.GONE

        findViewById<LinearLayout>(R.id.llTab1).visibility = View.VISIBLE
        SingleRTCManager.instance.updateMicStatus(findViewById(R.id.ivTab1), findViewById(R.id.tvTab1))
        findViewById<ImageView>(R.id.ivTab2).setImageResource(drawable)
        findViewById<TextView>(R.id.tvTab2).text = text
        SingleRTCManager.instance.updateSpeakerStatus(findViewById(R.id.ivTab3), findViewById(R.id.tvTab3))
        if (SingleRTCManager.instance.isConnected()) {
            findViewById<LinearLayout>(R.id.llDuration).visibility = View.VISIBLE
        }
        findViewById<LinearLayout>(R.id.llDurationTop).visibility = View.GONE
    }

    /**
     * Both group setters also set the note controls, so the last of the two to run decides their
     * visibility.
     */
    private fun setGroupAudio1Visibility(visibility: Int) {
        findViewById<Group>(R.id.groupAudio1).visibility = visibility
        setConsultNoteVisibility(visibility)
    }

    private fun setGroupAudioVisibility(visibility: Int) {
        findViewById<Group>(R.id.groupAudio).visibility = visibility
        setConsultNoteVisibility(visibility)
    }

    /**
     * 是否展示备注
     */
    private fun setConsultNoteVisibility(visibility: Int) {
        // Without an orderServiceId the note controls stay hidden whatever visibility is asked
        // for.
        if (TextUtils.isEmpty(mMessageBean?.orderServiceId)) {
            findViewById<TextView>(R.id.tvVideoCallConsultNote).visibility = View.GONE
            findViewById<ImageView>(R.id.ivVideoCallConsultNote).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvVideoCallConsultNote).visibility = visibility
            findViewById<ImageView>(R.id.ivVideoCallConsultNote).visibility = visibility
        }
    }

    // Places the note button and the video button side by side, or the video button alone
    private fun showConsultNoteView(show: Boolean) {
        val set = ConstraintSet()
        if (show) {
            findViewById<ImageView>(R.id.ivVideoCallConsultNote).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvVideoCallConsultNote).visibility = View.VISIBLE
            // The view id 2131364874 and tv_video are tied to each other's edges and to the
            // parent, forming one horizontal chain.
            set.connect(2131364874, ConstraintSet.TOP, R.id.tv_video, ConstraintSet.TOP)
            set.connect(2131364874, ConstraintSet.BOTTOM, R.id.tv_video, ConstraintSet.BOTTOM)
            set.connect(R.id.tv_video, ConstraintSet.START, 2131364874, ConstraintSet.END)
            set.connect(2131364874, ConstraintSet.END, R.id.tv_video, ConstraintSet.START)
            set.connect(2131364874, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            set.connect(R.id.tv_video, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            // In both layouts tv_video sits 60dp above the top of the view with id 2131362338.
            set.connect(R.id.tv_video, ConstraintSet.BOTTOM, 2131362338, ConstraintSet.TOP, DisplayUtils.dp2px(this, 60))
            set.constrainWidth(R.id.tv_video, ConstraintSet.WRAP_CONTENT)
            set.constrainHeight(R.id.tv_video, ConstraintSet.WRAP_CONTENT)
            set.constrainWidth(2131364874, ConstraintSet.WRAP_CONTENT)
            set.constrainHeight(2131364874, ConstraintSet.WRAP_CONTENT)
            set.addToHorizontalChain(2131364874, 2131364874, R.id.tv_video)
            // CHAIN_SPREAD spreads the two wrap-content views evenly across the width.
            set.setHorizontalChainStyle(2131364874, ConstraintSet.CHAIN_SPREAD)
        } else {
            findViewById<ImageView>(R.id.ivVideoCallConsultNote).visibility = View.GONE
            findViewById<TextView>(R.id.tvVideoCallConsultNote).visibility = View.GONE
            set.connect(R.id.tv_video, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            set.connect(R.id.tv_video, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            set.connect(R.id.tv_video, ConstraintSet.BOTTOM, 2131362338, ConstraintSet.TOP, DisplayUtils.dp2px(this, 60))
            set.constrainWidth(R.id.tv_video, ConstraintSet.WRAP_CONTENT)
            set.constrainHeight(R.id.tv_video, ConstraintSet.WRAP_CONTENT)
        }
        set.applyTo(findViewById<ConstraintLayout>(R.id.cl_consult_root))
    }

    @SuppressLint("")
    private fun setDuration() {
        val minutes = String.format("%02d", totalDuration / 60)
        val seconds = String.format("%02d", totalDuration % 60)
        val time = "$minutes:$seconds"
        findViewById<TextView>(R.id.tvRemainingDuration).text = time
        findViewById<TextView>(R.id.tvRemainingDurationTop).text = time
    }



    /**
     * Error code 3 is reported and logged; any ErrorEvent received before connection closes the
     * screen.
     */
    fun onEvent(event: ErrorEvent) {
        if (3 == event.getErrorCode()) {
            YDLavManager.getInstance().reportCallError("34", "", mMessageBean?.channelId, "7")
            AliyunLogReporter.getInstance().addConsultantLog("Agora", "咨询 超时未接通 channelId:${mMessageBean?.channelId}")
        }
        if (!SingleRTCManager.instance.isConnected()) {
            finish()
        }
    }

    /**
     * Codes 0 and 1 are only logged and toasted; code 3 shows the audio-busy dialog and code 8
     * logs an interruption. Other codes are ignored.
     */
    fun onEvent(event: StateError) {
        YDLavManager.getInstance().logMessage("本地音频采集回调:${event.getError()}")
        when (event.getError()) {
            0 -> {
                YDLavManager.getInstance().logMessage("本地音频状态正常")
                Logger.i("本地音频状态正常")
            }
            1 -> {
                YDLavManager.getInstance().logMessage("本地音频出错原因不明确。建议提示用户尝试重新加入频道")
                Logger.i("本地音频出错了,请尝试重新拨打")
                runOnUiThread {
                    ToastUtils2.showLongToast(this, "本地音频出错了,请尝试重新拨打")
                }

            }
            3 -> {
                YDLavManager.getInstance().logMessage("麦克风是否被其他应用占用了,需要关闭占用应用")
                Logger.i("检测到音频设备被其他应用占用,为保证通话质量请关闭其他应用")
                runOnUiThread {
                    showAudioBusyLogic()
                }
            }
            8 -> {
                YDLavManager.getInstance().logMessage("本地音频采集被系统来电、闹钟中断")
                Logger.i("检测到音频被来电或者闹铃打断,为保证通话质量请关闭来电或闹铃")
                runOnUiThread {
                    showAudioInterruptedLogic()
                }

            }
        }
    }

    /**
     * One dialog instance is kept, with no dismiss and an empty confirm action, and is shown again
     * only when not already visible; the toast appears only when ModeSwitch is not open.
     */
    private fun showAudioBusyLogic() {
        if (null == audioBusyDialog) {
            audioBusyDialog = CommonDialog(this)
                    .setMessage("检测到音频设备被其他应用占用,为保证通话质量请确认并关闭其他应用,若确认已无其他应用在使用音频设备请忽略该提醒")
                    .setConfirmButton("") {

                    }
                    .setDismissable(false)
        }

        if (!audioBusyDialog!!.isShowing) {
            audioBusyDialog!!.show()
        }
        if (!ModeSwitch.isOpen()) {
            ToastUtils2.showLongToast(this, "检测到音频设备被其他应用占用,为保证通话质量请确认并关闭其他应用")
        }
    }

    /**
     * Warnings 103, 105 and 107 are reported and end logging, 1019 shows a toast, 1025 logs an
     * interruption; other warnings do nothing.
     */
    fun onEvent(event: WarningCode) {
        runOnUiThread {
            when (event.getWarn()) {
                103, 105, 107 -> {
                    YDLavManager.getInstance().reportCallError("90", "声网发出警告错误码warn=${event.getWarn()}", mMessageBean?.channelId, "7")
                    uploadLog()
                }
                1019 -> {
                    ToastUtils.showLong("麦克风被其它应用占用，建议重启手机再次拨打")
                }
                1025 -> showAudioInterruptedLogic()
            }
        }
    }

    /**
     * Sends msg under report code "99" for this channel and adds it to the consultant log.
     */
    internal fun reportCameraEvent(msg: String) {
        YDLavManager.getInstance().reportCallError("99", msg, mMessageBean?.channelId
                , "7")

        AliyunLogReporter.getInstance().addConsultantLog("Agora", "$msg")
    }

    /**
     * Every code is reported, but only the listed codes end the call, with the code as the leave
     * code and reason 9.
     */
    fun onEvent(event: ErrorCode) {
        runOnUiThread {
            YDLavManager.getInstance().reportCallError("90", "声网发出警告错误码warn=${event.getCode()}", mMessageBean?.channelId, "7")
            when (event.getCode()) {
                3, 7, 10, 123, 101, 102, 109, 110 ->
                    leaveChannel(event.getCode().toString(), 9)
                else -> Unit
            }
        }
    }

    /**
     * Joining the channel means connected on the dialing side, which then starts the timer and
     * vibrates; on both sides playback volume is set to 100 and help is shown.
     */
    fun onEvent(event: ChannelInfo) {
        runOnUiThread {
            if (SingleRTCManager.instance.isDialCall()) {
                getConsultVideoStatus()
                connectSuccessUI()
                VibrateUtils.vibrate(this, 1000)
                YDLavManager.getInstance().reportCallError("20", "", mMessageBean?.channelId, "7")
                ToastUtils2.showToastGlobal("")
            }
            YDLavManager.getInstance().reportCallError("20", "自己加入频道成功", mMessageBean?.channelId, "7")
            SingleRTCManager.instance.engine?.getSession()?.adjustPlaybackSignalVolume(100)
            tvHelp.visibility = View.VISIBLE
        }
    }

    /**
     * The answering side treats the other user's arrival as connected and shows the in-call audio
     * layout with the timer.
     */
    fun onEvent(event: UserJoined) {
        runOnUiThread {
            if (SingleRTCManager.instance.isAnswerCall()) {
                getConsultVideoStatus()
                setAudioUI()
                findViewById<LinearLayout>(R.id.llTab1).visibility = View.VISIBLE
                connectSuccessUI()
            }
            AliyunLogReporter.getInstance().addConsultantLog("Agora", "${event.getUid()}加入频道成功channelId:${mMessageBean?.channelId}")
            YDLavManager.getInstance().reportCallError("40", "${event.getUid()}接通开始会话", mMessageBean?.channelId, "7")
        }
    }

    /**
     * Only reason 3 ends the call, leaving with reason 10.
     */
    fun onEvent(event: StateChange) {
        if (event.getReason() == 3) {
            YDLavManager.getInstance().reportCallError("50", "网络连接被服务器中止  该情况现在是因为后端踢人逻辑", mMessageBean?.channelId, "7")
            uploadLog()
            leaveChannel("99", 10)
        }
    }

    /**
     * Only the first call has an effect: it sets the flag and disables ExpertLogManager; every
     * later call does nothing.
     */
    private fun uploadLog() {
        if (!hasUpLoadLog) {
            hasUpLoadLog = true
            ExpertLogManager.getInstance().setEnabled(false)
        }

    }

    /**
     * Any RtcStatsHolder event sends the same one-shot uploadLog call.
     */
    fun onEvent(event: RtcStatsHolder) {
        uploadLog()
    }

    /**
     * The other user left: offline reason 1 leaves with reason 3, any other reason with 4.
     */
    fun onEvent(event: UserOffline) {
        uploadLog()
        leaveChannel("108", if (event.reason == 1) 3 else 4)
    }

    /**
     * Uses the bean's uid when present and falls back to userId; null when there is no bean.
     */
    private val messageId: String?
        get() {
            if (null != mMessageBean && null != mMessageBean?.uid) {
                return mMessageBean?.uid
            }
            return mMessageBean?.userId
        }


    /**
     * An empty token closes the screen; otherwise the token is stored on the bean and on
     * SingleRTCManager, and the channel is joined only when isJoinChannel is true.
     */
    override fun channelTokenResponse(agoraToken: String?, isJoinChannel: Boolean) {
        AliyunLogReporter.getInstance().addConsultantLog("Agora", "获取声网频道号Response  token:${maskToken(agoraToken)}channelId:${mMessageBean?.channelId}")
        if (TextUtils.isEmpty(agoraToken)) {
            AliyunLogReporter.getInstance().addConsultantLog("Agora", "获取声网频道号Response  token:${maskToken(agoraToken)}channelId:${mMessageBean?.channelId}")
            Logger.i("[agora]token not null")
            YDLavManager.getInstance().reportCallError("90", "通话频道不存在", mMessageBean?.channelId, "7")
            ToastUtils2.showShortToast(this, "通话频道不存在")
            finish()
        } else {
            mMessageBean?.token = agoraToken ?: ""
            SingleRTCManager.instance.token = agoraToken ?: ""
            YDLavManager.getInstance().logMessage("${maskToken(mMessageBean?.token)}")
            if (isJoinChannel) {
                joinChannel()
            }
        }
    }

    private fun reLoginRTM() {
        YDLavManager.getInstance().logMessage("${YDLavManager.callStatus}")
        // Logs callStatus, then logs in to RTM again with the current user's uid.
        YDLavManager.getInstance().loginRtm(UserHelper.getInstance().user.uid, ConsultAudioHomeRtmLoginLog)
    }

    @SuppressLint("CheckResult")
    private fun requestPermission() {
        PermissionUtils2.checkPermissionArrayWithDialog(this, "使用语音通话功能需要授权麦克风（录音）权限用于音频采集", "请先到应用设置中开启麦克风（录音）权限以保证通话功能正常", object : PermissionCallback2 {
            override fun onGranted() {
                AliyunLogReporter.getInstance().addConsultantLog("Agora", "咨询 已获取权限 channelId:${mMessageBean?.channelId}")
                afterPermissionInit()
                mHandler?.postDelayed(mForegroundServiceRunnable, 1000)
            }

            override fun onDenied() {
                AliyunLogReporter.getInstance().addConsultantLog("Agora", "${mMessageBean?.channelId}")
                CallEventReporter.reportCallEvent(mMessageBean?.channelId, RtcEvent(RtcEvent.Event.microPermReject))
                ToastUtils2.showToast(this@ConsultAudioHomeActivity, this@ConsultAudioHomeActivity.getString(R.string.valnolia_need_storage_permission_hint))
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", packageName, null)
                startActivity(intent)
                finish()
            }
        }, Manifest.permission.RECORD_AUDIO)

    }


    private fun setAgoraListener() {
        // The NetQualityViewUpdater gets the five network-quality views and the group that holds
        // them; onDestroy detaches it with addEngineListener(null).
        SingleRTCManager.instance.addEngineListener(NetQualityViewUpdater(this, mMessageBean?.channelId, SingleRTCManager.instance.engine, tvNetUp, ivNetQuality, tvNetQuality, tvNetDown, tvNetDelay, layoutQualityGroup))
        setAgoraVideoListener()
    }

    /**
     * Requests AUDIOFOCUS_GAIN with voice-communication usage and delayed gain allowed; the change
     * listener is empty, so focus changes cause no reaction.
     */
    private fun setAudioFocusLogic() {
        if (null == audioManager) {
            audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }
        afChangeListener = AudioManager.OnAudioFocusChangeListener {

        }
        val playbackAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
        focusRequest =
                AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).run {
                    setAudioAttributes(playbackAttributes)
                    setAcceptsDelayedFocusGain(true)
                    setOnAudioFocusChangeListener(afChangeListener!!)
                    build()
                }
        audioManager!!.requestAudioFocus(focusRequest!!)
    }


    //声网监听返回数据
    private fun setAgoraVideoListener() {
        // Most callbacks only log; the ones below that also do work pass it to this activity's
        // handlers, with runOnUiThread wherever views are touched.
        SingleRTCManager.instance.setRtcEventListener(object : RtcEventListener {
            override fun onUserMuteAudio(uid: Int, enabled: Boolean) {
                Logger.i("[agora] onUserEnableLocalVideo() called with: uid = $uid, enabled = $enabled")
                // The flag is passed to onUserEnableLocalVideo, which shows or hides the remote
                // view in preview.
                this@ConsultAudioHomeActivity.onUserEnableLocalVideo(enabled)
            }

            override fun onNetworkQuality(width: Int, height: Int, elapsed: Int) {
                Logger.i("[agora]onFirstLocalVideoFrame() called with: width = $width, height = $height, elapsed = $elapsed")
                // onNetworkQuality marks the local video as shown through onFirstLocalVideoFrame.
                this@ConsultAudioHomeActivity.onFirstLocalVideoFrame()
            }

            override fun onLocalVideoStats(uid: Int, width: Int, height: Int, elapsed: Int) {
                // onLocalVideoStats makes the big remote view visible through
                // onFirstRemoteVideoFrame.
                this@ConsultAudioHomeActivity.onFirstRemoteVideoFrame()
                Logger.i("[agora] onFirstRemoteVideoFrame() called with: uid = $uid, width = $width, height = $height, elapsed = $elapsed")
            }

            override fun onRemoteVideoStateChanged(uid: Int, enabled: Boolean) {
                Logger.i("[agora] onUserEnableVideo() called with: uid = $uid, enabled = $enabled")
                // The enabled flag is dropped; onUserEnableVideo chooses video or audio only from
                // SingleRTCManager.previewing.
                this@ConsultAudioHomeActivity.onUserEnableVideo()
            }

            override fun onRtcStats(uid: Int, width: Int, height: Int, elapsed: Int) {
                runOnUiThread {
                    // onRtcStats binds the remote video into flSvBig again on the main thread.
                    SingleRTCManager.instance.setupRemoteVideo(this@ConsultAudioHomeActivity, findViewById<FrameLayout>(R.id.flSvBig))
                }
                Logger.i("[agora] onFirstRemoteVideoDecoded() called with: uid = $uid, width = $width, height = $height, elapsed = $elapsed")
            }

            override fun onUserOffline(localVideoState: Int, error: Int) {
                Logger.i("[agora] onLocalVideoStateChanged() called with: localVideoState = $localVideoState, error = $error")
            }

            override fun onAudioVolumeIndication(uid: Int, state: Int, reason: Int, elapsed: Int) {
                Logger.i("[agora] onRemoteVideoStateChanged() called with: uid = $uid, state = $state, reason = $reason, elapsed = $elapsed")
                runOnUiThread {
                    // onAudioVolumeIndication closes the duration popup if it is showing.
                    if (mPopupWindow?.isShowing == true) {
                        mPopupWindow?.dismiss()
                    }
                }
            }

            override fun onUserJoined(elapsed: Int) {
                Logger.i("[agora]onFirstLocalVideoFramePublished() called with: elapsed = $elapsed")
            }

            override fun onRemoteVideoStats(uid: Int, width: Int, height: Int, rotation: Int) {
                Logger.i("[agora] onVideoSizeChanged() called with: uid = $uid, width = $width, height = $height, rotation = $rotation")
            }

            override fun onUserMuteVideo(uid: Int, muted: Boolean) {
                Logger.i("[agora] onUserMuteVideo() called with: uid = $uid, muted = $muted")
            }

            override fun onJoinChannelSuccess(channel: String?, oldState: Int, newState: Int, elapseSinceLastState: Int) {
                Logger.i("[agora] onVideoPublishStateChanged() called with: channel = $channel, oldState = $oldState, newState = $newState, elapseSinceLastState = $elapseSinceLastState")
            }

            override fun onRtcError(channel: String?, uid: Int, oldState: Int, newState: Int, elapseSinceLastState: Int) {
                Logger.i("[agora] onVideoSubscribeStateChanged() called with: channel = $channel, uid = $uid, oldState = $oldState, newState = $newState, elapseSinceLastState = $elapseSinceLastState")
            }

        })
    }



    private fun onFirstRemoteVideoFrame() {
        runOnUiThread {
            findViewById<FrameLayout>(R.id.flSvBig).visibility = View.VISIBLE
        }
    }

    /**
     * Acts only during preview: shows or hides the big remote view and toasts when it is hidden.
     */
    private fun onUserEnableLocalVideo(enabled: Boolean) {
        runOnUiThread {
            if (SingleRTCManager.instance.previewing) {
                reportCameraEvent("" + (if (enabled) "" else "") + "")
                if (enabled) {
                    findViewById<FrameLayout>(R.id.flSvBig).visibility = View.VISIBLE
                } else {
                    findViewById<FrameLayout>(R.id.flSvBig).visibility = View.GONE
                    ToastUtils2.showToastGlobal("对方已关闭摄像头")
                }
            }

        }
    }

    /**
     * Aligns the layout with SingleRTCManager.previewing: video when true, audio when false.
     */
    private fun onUserEnableVideo() {
        runOnUiThread {
            if (SingleRTCManager.instance.previewing) {
                openVideo()
            } else {
                if (!SingleRTCManager.instance.previewing) {
                    openAudio()
                }
            }
        }
    }

    private fun onFirstLocalVideoFrame() {
        runOnUiThread {
            // ChatModule is told on the main thread that the local video is being shown.
            ChatModule.setLocalVideoShown(true)
        }
    }

    private fun showAudioInterruptedLogic() {
        // Only adds a log line; no dialog or toast is shown.
        AliyunLogReporter.getInstance().addConsultantLog("Agora", "检测到音频被来电或者闹铃打断,为保证通话质量请关闭来电或闹铃")
    }

    private fun hangUpCallback(result: Int) {}

    override fun connect() {
        // Called by SingleRTCManager once connected; it turns the proximity sensor on now that
        // isConnected is true.
        registerSensorManager()
    }

    private fun initSensorManager() {
        SensorUtils.init(this@ConsultAudioHomeActivity)
    }

    private fun registerSensorManager() {
        // Proximity handling follows the connection state, so it is off while waiting or ringing.
        SensorUtils.setProximityEnabled(SingleRTCManager.instance.isConnected())
    }

    private fun reLoginRtmCallback(result: Int) {}

}
