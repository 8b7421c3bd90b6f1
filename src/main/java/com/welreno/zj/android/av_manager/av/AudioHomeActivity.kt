/*
 * Shows an incoming voice call to an expert, rings until it is answered, then joins the call
 * channel and counts down the remaining paid time. The invitation JSON is parsed into
 * mAudioMessageBean and feeds the header, the channel join and every reject, accept and status
 * message. It comes from the intent, or from shared preferences when SingleAudioManager already
 * reports a connected call. Control passes to the presenter for the channel token, then to the
 * RECORD_AUDIO permission, then to SingleAudioManager for the engine and the channel, whose
 * outcomes come back as EventBus events handled here. Three Rx timers share the page (a 60 s
 * unanswered timeout, a 15 s wait for the caller after joining, and a per-second countdown), and
 * close() is the common exit that stops sounds, rejects or leaves, and finishes.
 */
package com.welreno.zj.android.av_manager.av

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator

import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.tbruyelle.rxpermissions.RxPermissions
import com.obtenia.ydl_av.chat.bean.AudioMessageBean
import com.welreno.common.tools.ToastUtil
import com.welreno.common.view.glide.GlideApp
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.main.MainActivity
import notice.CallStatusInfo as OrderStatusCommand
import com.welreno.zj.android.av_manager.av.contract.IAudioHomeActivityContract
import com.welreno.zj.android.av_manager.av.event.AudioHomeEvent
import com.welreno.zj.android.av_manager.av.player.AudioPlayer
import com.welreno.zj.android.av_manager.av.presenter.AudioHomePresenterImpl
import com.welreno.zj.android.av_manager.av.utils.AudioLogUtils
import com.welreno.zj.android.av_manager.utils.SingleAudioManager
import com.welreno.zj.android.av_manager.utils.agoraSmallWindow.AgoraPageListener
import com.welreno.zj.android.av_manager.utils.agoraSmallWindow.AudioTimerControllerUtils
import com.welreno.zj.android.av_manager.utils.event.AgoraConnectionStateChangedEvent
import com.welreno.zj.android.av_manager.utils.event.AgoraErrorEvent
import com.welreno.zj.android.av_manager.utils.event.AgoraJoinChannelSuccessEvent
import com.welreno.zj.android.av_manager.utils.event.AgoraLeaveChannelEvent
import com.welreno.zj.android.av_manager.utils.event.AgoraNetworkQualityEvent
import com.welreno.zj.android.av_manager.utils.event.AgoraUserJoinedEvent
import com.welreno.zj.android.av_manager.utils.event.AgoraUserOfflineEvent
import com.welreno.zj.android.av_manager.utils.event.AgoraWarningEvent
import com.welreno.zj.android.log.LogHelper
import com.welreno.ydlcommon.mvp.MVPActivity
import com.welreno.zj.android.utils.ActionCountUtils
import com.welreno.zj.android.utils.DateUtils
import com.welreno.zj.android.utils.GsonUtils
import com.welreno.zj.android.utils.LogUtil
import com.welreno.zj.android.utils.LoginHelper
import com.welreno.zj.android.utils.SharedPreferencesEditor
import com.welreno.zj.android.utils.ToastUtils
import com.welreno.zj.android.utils.ClickUtils
import com.welreno.zj.android.utils.DeviceUtils
import com.welreno.zj.android.av_manager.utils.wakeUpAndUnlock
import app.util3.ActivityStack
import app.util3.VibrateUtils
import com.welreno.zj.android.view.dialog.CommonDialog

import de.greenrobot.event.EventBus

import kotlinx.android.synthetic.main.activity_audio_home.*

import java.util.Calendar
import java.util.concurrent.TimeUnit

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Acts as the View of IAudioHomeActivityContract, receiving channelTokenResponse and executeCall
 * from the presenter made in createPresenter, and as the proximity SensorEventListener that drives
 * the wake lock.
 */
@Route(path = "/av/AudioHomeActivity")
class ConfideAudioHomeActivity : MVPActivity<IAudioHomeActivityContract.Presenter>(), IAudioHomeActivityContract.View, SensorEventListener {

    /**
     * Shared-preferences key for the invitation JSON, written when a new call arrives and read
     * back when the page is reopened while the call is still connected.
     */
    private var pageSpData: String = "consult_audio_home_activity_data"
    //页面超时定时器
    private var pageDisposable: Subscription? = null
    //总时间定时器
    private var totalDisposable: Subscription? = null
    //铃声播放器
    private var mPlayer: AudioPlayer? = null
    /**
     * Becomes STATUS_ANSWERED only when the remote user joins or when the page opens on an already
     * connected call. The timeout, the hang-up dialog and onDestroy branch on it, and onDestroy
     * resets it.
     */
    var status = STATUS_NOT_ANSWERED//未接通,
    private var sensorManager: SensorManager? = null
    /**
     * Acquired while the proximity sensor reads 0 and released otherwise, and also released in
     * onDestroy.
     */
    private var localWakeLock: PowerManager.WakeLock? = null//距离感应熄屏锁
    private var localPowerManager: PowerManager? = null //电源管理
    private var dialog: CommonDialog? = null
    internal var ensureDialog: CommonDialog? = null
    private var userId: Int = -1

    internal var mAudioMessageBean: AudioMessageBean? = null
    private var channelToken: String? = null
    /**
     * Created at most once, by connectingStatusWaitingTimeCount after the local join succeeds.
     */
    private var connectingStatusDisposable: Subscription? = null//用户连接状态等待时间计时

    /**
     * Lets uploadLog upload only once per page instance even though many exit paths call it;
     * onDestroy clears it.
     */
    private var hasUpLoadLog = false


    override fun createPresenter(): IAudioHomeActivityContract.Presenter {
        return AudioHomePresenterImpl(this)
    }

    /**
     * Back is swallowed, so the page can only be left through answer, hang-up, the small-window
     * button, or a timer or event exit.
     */
    override fun onBackPressed() {
        //do nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the incoming call light the screen and show above the keyguard, and keeps the
        // screen on while the page is open.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_audio_home)
        lifecycle.addObserver(AgoraPageListener())

        // Registered before any call setup so that the Agora events reach the onEvent handlers
        // below; it is unregistered in onDestroy.
        EventBus.getDefault().register(this)
        DeviceUtils.wakeUpAndUnlock()
        // Order matters: getParam fills mAudioMessageBean, initUser reads it for the name and
        // avatar, and initDataAndEvent copies its remaining time into the countdown total that
        // updateStartUi later reads.
        getParam()
        initSensorManager()
        initUser()
        initDataAndEvent()

        // If not yet connected, this is a fresh invitation, so a token is fetched and the
        // unanswered timeout starts. If connected, the page is being reopened during a live call
        // and goes straight to the in-call UI with the timer total already held by
        // AudioTimerControllerUtils.
        if (!SingleAudioManager.INSTANCE.getIsConnectSuccess()) {

            // Prefetches the token without joining (needJoinChannel false). After that, 600 ticks
            // of 100 ms make the 60 s timeout; onNext is empty, so only completion matters.
            getChannelToken()
            //页面60秒未接通则自动结束
            pageDisposable = Observable.interval(0, 100, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation())
                    .take(60 * 10)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({

                    }, { e -> //错误
                        LogUtil.D(e.message)
                    }, {
                        // Completion while still unanswered means nobody picked up within 60 s:
                        // ringing stops, the hang-up tone plays, and the blocking "user ended"
                        // dialog appears. After a local join this subscription is already
                        // cancelled and never completes.
                        if (status == STATUS_NOT_ANSWERED) {
                            stopMusic()
                            //播放挂断音乐
                            playFinishMusic()
                            showEnsureDialog()
                        }
                    })
        } else {
            // Here status is set before updateStartUi, whereas the user-joined handler sets it
            // afterwards.
            status = STATUS_ANSWERED
            updateStartUi()
        }
    }

    /**
     * For a new call the invitation is read from the PARAM extra and also saved under pageSpData;
     * for a reopened connected call it is read from that saved copy. Any exception while reading
     * or parsing it lands in the catch.
     */
    private fun getParam() {
        val param: String
        try {
            if (!SingleAudioManager.INSTANCE.getIsConnectSuccess()) {
                param = intent.getStringExtra(PARAM)
                SharedPreferencesEditor.putString(pageSpData, intent.getStringExtra(PARAM))
            } else {
                param = SharedPreferencesEditor.getString(pageSpData)
            }
            callParam = param

            if (!TextUtils.isEmpty(param)) {
                writeAgoraLog("专家收到邀请通话消息内容：$param")
                mAudioMessageBean = GsonUtils.gson.fromJson(param, AudioMessageBean::class.java)
                // The channel id goes to SingleAudioManager as "" when the invitation has none.
                SingleAudioManager.INSTANCE.mChannelId = mAudioMessageBean?.channelId ?: ""
                writeAgoraLog("通话页面打开的时候，RTM登录状态码：${YDLavManager.callStatus}"  )
                if (3 != YDLavManager.callStatus ){
                    YDLavManager.getInstance().queryRtmOnline(LoginHelper.getInstance().user.uid)
                }

            }
        } catch (e: Exception) {
            // close sends a reject only if mAudioMessageBean and its userId were set before the
            // failure; otherwise it just stops sounds and finishes.
            close(RESULT_NOT_ANSWERED_CODE, "专家通话异常")
            writeAgoraLog("667专家通话异常")
            uploadLog()
        }
    }

    @SuppressLint("InvalidWakeLockTag")
    private fun initSensorManager() {
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        localPowerManager = getSystemService(POWER_SERVICE) as PowerManager
        // The lock is only created here; onSensorChanged acquires and releases it.
        this.localWakeLock = this.localPowerManager!!.newWakeLock(32, "welreno")
    }

    /**
     * Falls back to a default name and a placeholder avatar when the bean or its fields are empty.
     * userId must be a numeric string, because Integer.parseInt throws on anything else.
     */
    private fun initUser() {
        var uName = "倾诉用户"//用户名称
        if (mAudioMessageBean != null) {
            if (!TextUtils.isEmpty(mAudioMessageBean!!.userName)) {
                uName = mAudioMessageBean!!.userName!!
            }
            userId = Integer.parseInt(mAudioMessageBean!!.userId!!)

            if (!TextUtils.isEmpty(mAudioMessageBean!!.userIcon)) {
                GlideApp.with(this)
                        .load(mAudioMessageBean!!.userIcon)
                        .error(resources.getDrawable(R.drawable.head_place_hold_pic))
                        .placeholder(resources.getDrawable(R.drawable.head_place_hold_pic))
                        .into(iv_head)
            } else {
                iv_head.setBackgroundResource(R.drawable.head_place_hold_pic)
            }

        } else {
            iv_head.setBackgroundResource(R.drawable.head_place_hold_pic)
        }
        tv_name.text = uName
    }


    private fun initDataAndEvent() {
        // The ripple animation starts at once, for ringing and connected states alike.
        wave_view.setDuration(6000)//扩散速度(扩散一次的时间)
        wave_view.setStyle(Paint.Style.STROKE)
        wave_view.setSpeed(1000)
        wave_view.setColor(Color.WHITE)
        wave_view.setInitialRadius(140f)//内圈初始半径
        wave_view.setInterpolator(AccelerateInterpolator(1.2f))
        wave_view.start()

        //播放来电铃声并记录剩余通话时间
        if (!SingleAudioManager.INSTANCE.getIsConnectSuccess()) {
            // Ringing and vibration happen only for a new invitation, so a reopened connected call
            // stays silent. The same player is later reused for the notices and the hang-up tone.
            mPlayer = AudioPlayer(this)
            mPlayer!!.setDataSource(R.raw.audio_music_1)
            mPlayer!!.start(true)
            VibrateUtils.vibratePattern(this, longArrayOf(1000, 1000, 1000, 1000), 0)
            // Seeds the shared countdown total from the invitation's remaining time; without a
            // bean, the earlier total is left unchanged.
            mAudioMessageBean?.let { AudioTimerControllerUtils.getInstance().totalSeconds = it.remainingTime }
        }

        confide_iv_muse_img.setOnClickListener {
            // The view's selected flag holds the mic state, where selected means audio is enabled.
            // Starting from unselected, the first tap enables audio and shows the open icon.
            if (confide_iv_muse_img.isSelected) {
                SingleAudioManager.INSTANCE.setEnableAudio( false)
                confide_iv_muse_img.setSelected(false);
                confide_iv_muse_img.setImageResource(R.drawable.close_voice)
            } else {
                SingleAudioManager.INSTANCE.setEnableAudio( true)
                confide_iv_muse_img.setSelected(true);
                confide_iv_muse_img.setImageResource(R.drawable.open_voice)
            }
        }
    }

    private fun getChannelToken() {
        writeAgoraLog("获取声网token")
        presenter.getChannelToken(mAudioMessageBean, false)
    }

    /**
     * An empty token finishes the page directly instead of calling close, so no reject is sent.
     * With needJoinChannel false (the onCreate prefetch) the token is only stored; with true, the
     * code goes on to the permission request and the join.
     */
    override fun channelTokenResponse(token: String?, needJoinChannel: Boolean) {
        if (TextUtils.isEmpty(token)) {
            LogUtil.E("[agora]token not null")
            ToastUtils.toastShort(this, "通话频道不存在")
            finish()
            return
        }
        channelToken = token
        // Kept here for joinChannel and also in SingleAudioManager.
        SingleAudioManager.INSTANCE.mToken = channelToken!!

        writeAgoraLog("返回的声网token=***")

        if (needJoinChannel) requestPermission()
    }

    /**
     * 点击接听时更新用户界面样式
     */
    private fun updateUI() {
        // The state shown right after the answer tap: the answer row is hidden and hands-free and
        // hang-up are shown while connecting. updateStartUi later adds the timer and the
        // small-window button.
        tv_toast.visibility = View.VISIBLE
        tv_toast.text = "正在建立连接..."
        rl_call.visibility = View.GONE
        rl_hands_free.visibility = View.VISIBLE
        rl_hang_up.visibility = View.VISIBLE
        view_line.visibility = View.VISIBLE
    }

    /**
     * 初始化Agora Engine并加入频道
     */
    private fun init() {
        // Reached only from requestPermission once RECORD_AUDIO is granted.
        initializeAgoraEngine()
        joinChannel()
    }

    /**
     * 初始化Agora Engine
     */
    private fun initializeAgoraEngine() {
        // When canListen() is false the engine is not initialised here, but joinChannel still
        // runs.
        if (SingleAudioManager.INSTANCE.canListen()) {
            SingleAudioManager.INSTANCE.initVoiceManager(SingleAudioManager.AgoraType.CONFIDE)
        }
    }

    /**
     * 加入频道
     */
    private fun joinChannel() {
        // The token falls back to "", while channelId must be non-null.
        SingleAudioManager.INSTANCE.joinChannel(channelToken ?: "", mAudioMessageBean!!.channelId!!)
    }

    /**
     * Presenter callback for a user who has hung up. It closes as answered, so the channel is left
     * rather than a reject being sent.
     */
    override fun executeFinish() {
        uploadLog()
        ToastUtils.toastShort(this, "用户已挂断")
        close(RESULT_ANSWERED_CODE, "")
    }

    /**
     * 通话接通后更新界面并开始计时
     */
    private fun updateStartUi() {
        // Shows the in-call layout. The small-window button finishes without leaving the channel,
        // and onDestroy only leaves when not connected, so the call carries on in
        // SingleAudioManager and reopening the page restores it through the connected branches.
        rl_call.visibility = View.GONE
        rl_hands_free.visibility = View.VISIBLE
        rl_hang_up.visibility = View.VISIBLE
        view_line.visibility = View.VISIBLE
        confide_small_view_btn.visibility = View.VISIBLE
        confide_small_view_btn.setOnClickListener {
            unRegisterSensorManager()
            finish()
        }
        //接通后
        tv_toast.text = "已接通"
        // The "connected" banner hides itself after 500 ms.
        tv_toast.postDelayed(Runnable {
            tv_toast.visibility = View.GONE
        }, 500)
        rl_remain_time.visibility = View.VISIBLE

        //总时间定时器
        val tempTime: Int = AudioTimerControllerUtils.getInstance().totalSeconds.toInt()
        // Ticks every second for at most totalSeconds ticks, but each tick recomputes the
        // remainder from wall time since agoraStartTime, so a reopened page shows the true
        // remainder. Example: a total of 1800 with a start 1620 s ago gives 180, which plays the
        // 3-minute notice. A notice plays only on a tick where the remainder is exactly 180 or 60.
        totalDisposable = Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.computation())
                .take(tempTime)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ aLong ->
                    var current: Long = 0
                    val gapSeconds = (AudioTimerControllerUtils.getInstance().totalSeconds - (System.currentTimeMillis() - SingleAudioManager.INSTANCE.agoraStartTime) / 1000)
                    current = gapSeconds

                    if (current == 3 * 60L) {
                        //播放提醒
                        playNoticeMusic(3)
                    }

                    if (current == 1 * 60L) {
                        //播放提醒
                        playNoticeMusic(1)
                    }

                    tv_remain_time.text = DateUtils.formatTime(current.toString())
                    // At one second or less the log is uploaded, status 3 is reported for the
                    // channel, and close leaves the channel.
                    if (current <= 1) {
                        uploadLog()
                        YDLavManager.getInstance().reportCallStatus(mAudioMessageBean?.channelId!!, 3, "倾诉时间已用完")
                        close(RESULT_ANSWERED_CODE, "通话已结束")
                    }
        }, { e -> LogUtil.D(e.message)
            // A timer error closes as not answered, which sends a reject instead of leaving the
            // channel.
            uploadLog()
            close(RESULT_NOT_ANSWERED_CODE, "专家异常挂断") }, {  })
    }


    /**
     * @param min 通话剩余time
     */
    private fun playNoticeMusic(min: Int) {
        // Reuses the ringtone player, which was paused on answer, and plays once. For a min other
        // than 3 or 1 the last set source is restarted.
        if (mPlayer == null)
            mPlayer = AudioPlayer(this)
        if (3 == min) {
            mPlayer!!.setDataSource(R.raw.last_3_min)
        } else if (1 == min) {
            mPlayer!!.setDataSource(R.raw.last_1_min)
        }
        mPlayer!!.start(false)
    }



    /**
     * request permission
     */
    private fun requestPermission() {
        // If granted, the engine starts and the channel is joined. If a rationale should be shown,
        // permission is asked again at once, and this repeats while the user keeps denying. If
        // permanently denied, app settings open and the page finishes without sending a reject.
        val rxPermissions = RxPermissions(this)
        rxPermissions.requestEach(Manifest.permission.RECORD_AUDIO).subscribe({ permission ->
            if (permission.granted) {
                init()
                writeAgoraLog("请求音频权限通过")
            } else if (permission.shouldShowRequestPermissionRationale) {
                requestPermission()//有些手机需要再次请求
            } else {
                writeAgoraLog("拒绝请求音频权限")
                ToastUtils.toastLong(this, getString(R.string.need_storage_permission_hint))
                startActivity(Intent().setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.fromParts("package", packageName, null)))
                finish()
            }
        })
    }

    /**
     * 显示挂断提示
     */
    private fun showStopService() {
        // Built once and reused. What confirm does depends on status at click time: unanswered
        // sends a reject through close, while answered reports status 3 and then leaves the
        // channel. The left button only dismisses.
        if (dialog == null) {
            dialog = CommonDialog(this)
                    .setTitle("温馨提示")
                    .setMessage("中途挂断可能会影响您在倾听专家榜的排名和曝光率，要谨慎选择哦！")
                    .setLeftOnclick("点错了", null)
                    .setRightClick("挂断", View.OnClickListener {
                        if (status == STATUS_NOT_ANSWERED) {
                            writeAgoraLog("通话未接通挂断：专家主动挂断")
                            uploadLog()
                            close(RESULT_NOT_ANSWERED_CODE, "咨询师已挂断")
                        } else if (status == STATUS_ANSWERED) {
                            YDLavManager.getInstance().reportCallStatus(mAudioMessageBean?.channelId!!, 3, "主叫主动挂断")
                            writeAgoraLog("通话接通后挂断：专家主动挂断")
                            uploadLog()
                            close(RESULT_ANSWERED_CODE, "")
                        }
                    })
                    .setCancelAble(true)
        }
        // A dialog is never shown on an activity that is already finishing.
        if (dialog != null && !isFinishing) {
            dialog!!.show()
        }

    }

    fun hangUpClick(view: View) {
        // The fast-click guard drops repeated taps, so the dialog and the tracking fire once per
        // tap burst.
        if (ClickUtils.isFastClick()) return
        writeAgoraLog("专家点击挂断按钮")
        showStopService()
        ActionCountUtils.track(LoginHelper.getInstance().user.uid, "shengwang_popup_layer_page", "shengwang_popup_layer_refuse_click", "", "", LoginHelper.getInstance().user.uid)
    }

    fun onCall(view: View) {
        // The fast-click guard drops repeated taps so the answer flow is not started twice.
        if (ClickUtils.isFastClick()) return
        executeCall(true)
        ActionCountUtils.track(LoginHelper.getInstance().user.uid, "shengwang_popup_layer_page", "shengwang_popup_layer_answer_click", "", "", LoginHelper.getInstance().user.uid)
    }

    /**
     * Both branches stop the ringtone and vibration first. With false, the user has already hung
     * up, so the page finishes without close. With true, a parsed bean is required; the connecting
     * UI is shown, then the code goes straight to the permission request if the token was
     * prefetched, or asks the presenter for a token again.
     */
    override fun executeCall(canExcute: Boolean) {
        //接听
        stopPlaying()

        VibrateUtils.cancel()
        if (!canExcute) {
            ToastUtil.toastShort("用户已挂断")
            writeAgoraLog("专家点击接听,但是用户已挂断")
            uploadLog()
            finish()
        } else {
            writeAgoraLog("专家点击接听")
            if (mAudioMessageBean == null) {
                return
            }
            updateUI()
            if (!TextUtils.isEmpty(channelToken)) {
                requestPermission()
            } else {
                presenter.getChannelToken(mAudioMessageBean)
            }
        }

    }

    fun onSwitchSpeakerphoneClicked(view: View) {
        // The selected flag holds the speaker state, and its new value is passed to
        // SingleAudioManager.
        view.isSelected = !view.isSelected
        if (view.isSelected) {
            iv_hands_free.setImageResource(R.drawable.audio_home_img_hands_free)
        } else {
            iv_hands_free.setImageResource(R.drawable.audio_home_img_hands_free_unuse)
        }

        LogUtil.E("http---------------isSelected=" + !view.isSelected)
        SingleAudioManager.INSTANCE.setEnableSpeakerphone(view.isSelected)
    }

    /**
     * The proximity listener is registered on every resume.
     */
    override fun onResume() {
        super.onResume()
        //注册 SensorEventListener
        sensorManager!!.registerListener(this, sensorManager!!.getDefaultSensor(Sensor.TYPE_PROXIMITY),
                SensorManager.SENSOR_DELAY_NORMAL)

        ActionCountUtils.track(LoginHelper.getInstance().getUser().uid, "shengwang_popup_layer_page", "shengwang_popup_layer_page_visit", "", "", "")
    }


    /**
     * A reading of 0 acquires the lock and any other reading releases it. The isHeld checks keep
     * acquire and release balanced across repeated readings.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        val value = event!!.values
        if (event.sensor.type == Sensor.TYPE_PROXIMITY) {
            if (value[0].toDouble() == 0.0) {  // 贴近手机
                if (!localWakeLock!!.isHeld) {
                    localWakeLock!!.acquire()  // 申请设备电源锁
                }
            } else {  // 远离手机
                if (localWakeLock!!.isHeld) {
                    localWakeLock!!.release() // 释放设备电源锁
                }
            }
        }
    }


    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun listenStatusPushRespone() {
    }

    private fun showLongToast(msg: String) {
        ToastUtils.toastLong(this, msg)
    }

    /**
     * 显示网络状态提示
     *
     * @param msg
     */
    internal fun showNetStatus(msg: String?, status: Int = 0) {
        // While a message is visible, new calls are ignored, including the empty message that
        // would hide it. Each shown message hides itself after 2000 ms. A status of 0, 1 or -1
        // picks the normal, better or no icon; any other value keeps the previous drawable.
        if (tv_nte_status.visibility == View.VISIBLE) return
        if (TextUtils.isEmpty(msg)) {
            tv_nte_status.visibility = View.GONE
        } else {
            tv_nte_status.text = msg
            if (status == 0) {
                tv_nte_status.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.av_audio_wifi_normal), null, null, null)
            }

            if (status == 1) {
                tv_nte_status.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.av_audio_wifi_better), null, null, null)
            }

            if (status == -1) {
                tv_nte_status.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }

            tv_nte_status.visibility = View.VISIBLE
            tv_nte_status.postDelayed(Runnable {
                tv_nte_status.visibility = View.GONE
            }, 2000)
        }
    }


    /**
     * 关闭页面
     * @param code 结果码：未接通时拒绝通话，已接通时离开频道
     */
    fun close(code: Int, msg: String) {
        // msg is only logged, never shown. For unanswered, a reject goes to the bean's userId with
        // the channel and the full bean JSON, and is skipped without a userId. For answered, the
        // channel is left. Any other code only stops sounds and finishes.
        LogUtil.E("[agora]close(code:$code,msg:$msg)")

        stopMusic()
        when (code) {
            RESULT_NOT_ANSWERED_CODE ->  mAudioMessageBean?.userId?.let { YDLavManager.getInstance().sendRejectCall(it, mAudioMessageBean?.channelId, Gson().toJson(mAudioMessageBean)) }
            RESULT_ANSWERED_CODE ->  leaveChannel("108")
        }
        finish()
    }

    internal fun stopMusic() {
        stopPlaying()
        VibrateUtils.cancel()
    }

    /**
     * 停止播放
     */
    private fun stopPlaying() {
        // The player is paused, not released, so it can be reused; onDestroy clears it.
        if (mPlayer != null) {
            mPlayer!!.pause()
        }
    }

    /**
     * 播放挂断音乐
     */
    private fun playFinishMusic() {
        // Reuses the ringtone player so that the tone replaces any ringing rather than overlapping
        // it.
        if (mPlayer == null)
            mPlayer = AudioPlayer(this@ConfideAudioHomeActivity)
        mPlayer!!.setDataSource(R.raw.hand_down_music)
        mPlayer!!.start(false)
    }

    /**
     * Silences ringing and vibration without closing the page.
     */
    fun onEventMainThread(event: AudioHomeEvent) {
        //退出音乐
        stopMusic()
    }

    /**
     * 15s倒计时: 若从单呼接通到呼叫通道失败 则准备挂断;
     */
    private fun connectingStatusWaitingTimeCount() {
        // Sixteen ticks at 0 to 15 s make completion fire about 15 s after the local join. If the
        // remote side is still not connected by then, status 1 is reported and the page closes as
        // unanswered; an error takes the same path.
        if (connectingStatusDisposable == null) {
            connectingStatusDisposable = Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.computation())
                    .take(15 + 1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({

                    }, {//错误
                        if (!SingleAudioManager.INSTANCE.getIsConnectSuccess()) {
                            YDLavManager.getInstance().reportCallStatus(mAudioMessageBean?.channelId!!, 1, "被叫加入频道后主叫未加入超时")
                            writeAgoraLog("通话未接通挂断：15s倒计时链接异常")
                            ToastUtils.toastShort(this, "用户已挂断")
                            close(RESULT_NOT_ANSWERED_CODE, "")
                        }
                    }, {
                        if (!SingleAudioManager.INSTANCE.getIsConnectSuccess()) {

                            YDLavManager.getInstance().reportCallStatus(mAudioMessageBean?.channelId!!, 1, "被叫加入频道后主叫未加入超时")

                            writeAgoraLog("通话未接通挂断：连接中的状态超过15s自动挂断")
                            ToastUtils.toastShort(this, "用户已挂断")
                            close(RESULT_NOT_ANSWERED_CODE, "")
                        }
                    })
        }
    }


    private fun leaveChannel(event: String) {
        SingleAudioManager.INSTANCE.leaveChannel(event)
    }


    /**
     * 写入声网日志
     *
     * @param content 文件内容
     */
    private fun writeAgoraLog(content: String) {
        // A timestamp suffix is added and the line goes to confide.log. Exceptions are swallowed,
        // so a logging failure never interrupts call handling.
        try {
            AudioLogUtils.writeAgoraLog("$content-------Time:${AudioLogUtils.format.format(Calendar.getInstance().time)}", "confide.log")
        } catch (e: Exception) {
        }
    }

    /**
     * 上传日志
     */
    private fun uploadLog() {
        if (!hasUpLoadLog) {
            hasUpLoadLog = true
            LogHelper.instance.uploadLog(false)
        }
    }

    fun showEnsureDialog(isNeedUpdateOrderStatus: Boolean = false) {
        // Runs on the UI thread, so other threads can call it. With the flag set, a CallStatusInfo
        // with status 4 is first sent for this channel.
        runOnUiThread {
            if (isNeedUpdateOrderStatus) {
                val orderStatusCommand = OrderStatusCommand()
                orderStatusCommand.channelName = mAudioMessageBean?.channelId
                orderStatusCommand.status = 4
                YDLavManager.getInstance().sendCommand(orderStatusCommand)
            }
            stopMusic()
            VibrateUtils.cancel()
            if (ensureDialog == null) {
                // Built once, with no cancel button and no cancel by touch. Confirm uploads the
                // log directly, bypassing hasUpLoadLog, and finishes without calling close.
                ensureDialog = CommonDialog(this@ConfideAudioHomeActivity)
                        .setMessage("用户已结束通话")
                        .setRightClick("确定", View.OnClickListener {
                            ensureDialog?.dismiss()
                            LogHelper.instance.uploadLog(false)
                            finish()
                        })
                        .setCancleIsVisibility(View.GONE)
                        .setCancelAble(false)
            }
            if (ensureDialog != null && !isFinishing) {
                ensureDialog!!.show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtil.E("http-------------onDestory")

        // Saves the remote userId under "tempOppositeUid", or null when there is no bean.
        SharedPreferencesEditor.putString("tempOppositeUid",mAudioMessageBean?.userId)


        stopMusic()
        status = STATUS_NOT_ANSWERED
        hasUpLoadLog = false
        EventBus.getDefault().unregister(this)
        unRegisterSensorManager()
        // Opens the main page when this is the last activity, so the app is not left empty.
        if (ActivityStack.getActivityCount() == 1) {//只剩当前页面时打开主页
            try {
                startActivity(MainActivity.newIntent(this, false))
            } catch (e: Exception) {
            }
        }
        //页面销毁时仍未正式连上，离开频道
        if (!SingleAudioManager.INSTANCE.getIsConnectSuccess()) {
            leaveChannel("99")
        }
        if (connectingStatusDisposable != null) {
            connectingStatusDisposable!!.unsubscribe()
        }
        if (totalDisposable != null) {
            totalDisposable!!.unsubscribe()
        }
        if (pageDisposable != null) {
            pageDisposable!!.unsubscribe()
        }
        if (connectingStatusDisposable != null) {
            connectingStatusDisposable!!.unsubscribe()
        }
        if (mPlayer != null) {
            mPlayer!!.clear()
        }
        // power manager
        if (localWakeLock != null) {
            // Released only if held, since releasing an unheld wake lock throws.
            if (localWakeLock!!.isHeld)
                localWakeLock!!.release()

        }
        localWakeLock = null
        localPowerManager = null
    }

    /**
     * Clears the field after unregistering, so a second call does nothing.
     */
    private fun unRegisterSensorManager() {
        if (sensorManager != null) {
            sensorManager!!.unregisterListener(this)
        }
        sensorManager = null
    }

    fun onEvent(event: AgoraJoinChannelSuccessEvent) {
        // On a local join: the 60 s timeout is cancelled, accept is sent to the caller,
        // "connecting" is shown, the speaker is turned off, and the 15 s wait starts. The bean's
        // userId must be non-null.
        runOnUiThread {
            if (pageDisposable != null) {
                pageDisposable!!.unsubscribe()
            }
            YDLavManager.getInstance().sendAcceptCall(mAudioMessageBean!!.userId!!, mAudioMessageBean?.channelId, Gson().toJson(mAudioMessageBean))

            tv_toast!!.visibility = View.VISIBLE
            tv_toast!!.text = "连接中..."
            rl_hang_up.visibility = View.VISIBLE
            view_line.visibility = View.VISIBLE
            //进入频道后，扬声器默认禁用
            SingleAudioManager.INSTANCE.setEnableSpeakerphone( false)
            connectingStatusWaitingTimeCount()
        }
    }

    fun onEvent(event: AgoraUserJoinedEvent) {
        // The remote user has joined: show the in-call UI, start the countdown, and mark the call
        // answered.
        runOnUiThread {
            updateStartUi()
            status = STATUS_ANSWERED
        }
    }


    fun onEvent(event: AgoraConnectionStateChangedEvent) {
        // Only reason 3 is handled; it leaves the channel, and the page itself is not closed here.
        runOnUiThread {
            if (event.reason == 3) {
                ToastUtil.toastShort("对方已挂断")
                uploadLog()
                leaveChannel("99")
            }
        }
    }

    fun onEvent(event: AgoraLeaveChannelEvent) {
        // Any leave event closes as answered, which asks SingleAudioManager to leave once more
        // before finishing.
        runOnUiThread { close(RESULT_ANSWERED_CODE, "") }

    }


    fun onEvent(event: AgoraUserOfflineEvent) {
        // The countdown is stopped before close so that no further tick can report or close again.
        runOnUiThread {
            ToastUtil.toastShort("对方已挂断")
            uploadLog()
            if (totalDisposable != null) {
                totalDisposable!!.unsubscribe()
            }
            close(RESULT_ANSWERED_CODE, "")
        }
    }

    fun onEvent(event: AgoraWarningEvent) {
        runOnUiThread {
            event.warn
        }

    }

    /**
     * Each listed code closes as unanswered, which sends a reject, and its message only goes to
     * the log. Unlisted codes are ignored.
     */
    fun onEvent(event: AgoraErrorEvent) {
        runOnUiThread {
            val error = event.err
            when (error) {
                3 -> {
                    close(RESULT_NOT_ANSWERED_CODE, "咨询师已挂断")
                }

                7 -> {
                    close(RESULT_NOT_ANSWERED_CODE, "咨询师已挂断")
                }

                10 -> {
                    close(RESULT_NOT_ANSWERED_CODE, "专家网络较差")
                }

                101 -> {
                    close(RESULT_NOT_ANSWERED_CODE, "安装包有问题，请联系技术")
                }

                102 -> {
                    close(RESULT_NOT_ANSWERED_CODE, "频道错误，请联系技术")
                }

                109 ->
                    close(RESULT_NOT_ANSWERED_CODE, "咨询师已挂断")

                110 ->
                    close(RESULT_NOT_ANSWERED_CODE, "咨询师已挂断")

                123 -> {
                    close(RESULT_NOT_ANSWERED_CODE, "该专家不允许接听电话，请联系客服")
                }
            }
        }
    }

    fun onEvent(event: AgoraNetworkQualityEvent) {
        // Both qualities in 1..2 clear the message. Below 5 but not both below 4 gives status 0
        // (normal icon), and both below 4 gives status 1. Otherwise the message says disconnected
        // and there is no icon. Example for uid 0: tx 3 and rx 1 give "poor network" with status
        // 1, while tx 5 gives "disconnected" with status -1.
        runOnUiThread {
            val uid = event.uid//0表示自己的网络状况,其余的是对方网路状态
            var msg = "您的网络状况不佳"
            var status = -1
            if (uid == 0) {
                if (!(event.txQuality in 1..2 && event.rxQuality in 1..2)) {
                    if (!(event.txQuality < 5 && event.rxQuality < 5)) {
                        msg = "您的网络已断开"
                    } else {
                        status = if (!(event.txQuality < 4 && event.rxQuality < 4)) 0 else 1
                    }
                } else {
                    msg = ""
                }
            } else if (!(event.txQuality in 1..2 && event.rxQuality in 1..2)) {
                if (!(event.txQuality < 5 && event.rxQuality < 5)) {
                    msg = "对方的网络已断开"
                } else {
                    status = if (!(event.txQuality < 4 && event.rxQuality < 4)) 0 else 1
                    msg = "对方的网络状况不佳"
                }
            } else {
                msg = ""
            }
            showNetStatus(msg, status)
        }
    }

    companion object {
        //通话未接通
        const val STATUS_NOT_ANSWERED = 0
        //通话应答
        const val STATUS_ANSWERED = 1


        const val PARAM = "param"

        /** The invitation JSON of the call this page shows; the incoming-call checks compare channel ids with it. */
        var callParam: String? = null


        /**
         * close rejects with RESULT_NOT_ANSWERED_CODE and leaves the channel with
         * RESULT_ANSWERED_CODE.
         */
        const val RESULT_NOT_ANSWERED_CODE = 666
        const val RESULT_ANSWERED_CODE = 667
        const val RESULT_USER_CANCEL = 668
    }
}
