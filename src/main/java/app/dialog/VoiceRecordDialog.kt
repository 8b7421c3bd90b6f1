/*
 * Records a voice reply, lets the user play it back, and sends it as an audio chat message to the
 * user uid. A single state field drives the main button: 0 starts recording after a microphone
 * permission check, 1 stops the current recording or playback, and 2 plays the finished file. The
 * recorder reports through the IAudioRecordCallback methods implemented here, which store the file
 * and duration that sendAudioMessage later sends. stopRecording is the shared point that cancels
 * the timer, stops playback and shows the retry and send controls.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.dinuscxj.progressbar.CircleProgressBar
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.media.player.AudioPlayer
import com.netease.nimlib.sdk.media.player.OnPlayListener
import com.netease.nimlib.sdk.media.record.AudioRecorder
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback
import com.netease.nimlib.sdk.media.record.RecordType
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.welreno.zj.android.R
import com.welreno.zj.android.utils.PermissionUtils2
import app.callback.ReplyCallback
import app.callback2.PermissionCallback2
import app.util3.Logger
import app.util3.ToastUtils2
import unnamed.setInvisible
import unnamed.setVisible
import java.io.File
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class VoiceRecordDialog(val mContext: Context, val uid: Int,val relation_id : String ,val listener: ReplyCallback) : Dialog(mContext, com.jalvitra.im_base.R.style.dialog_default_style), IAudioRecordCallback {
    /**
     * 0 means nothing is recorded yet, 1 means recording or playing, and 2 means a finished
     * recording is ready to play. onStop and onVoiceClick branch on it.
     */
    private var state = 0//开始录音
    /**
     * Holds whichever timer was started last, recording or playback; stopRecording unsubscribes
     * it.
     */
    private var timerSubscription: Subscription? = null
    /**
     * Set only in onRecordSuccess and cleared in onRecordFail; playback and sendAudioMessage read
     * it.
     */
    private var recordFile: File? = null
    private var recordDuration: Long = 0
    private var audioPlayer: AudioPlayer? = null
    private var audioRecorder: AudioRecorder? = null
    /**
     * l counts seconds from 0, one per tick. At 300 the recording is stopped. Otherwise l times
     * 1000 is formatted as mm:ss and used as progress against the max of 300 set in onCreate, so
     * tick 65 shows 65 of 300.
     */
    private fun onTimerTick(progressView: CircleProgressBar, timer_bottom: TextView, l: Long) {
        if (l >= 300) {
            timerSubscription?.unsubscribe()
            progressView.setProgress(100)
            stopRecording()
        } else {
            timer_bottom.text = TimeUtils.millis2String(l * 1000, "mm:ss")
            progressView.setProgress(l.toInt())
        }
    }

    /**
     * Starts a new recording directly, without the permission check done in state 0. The next
     * onRecordSuccess replaces recordFile.
     */
    private fun onReloadClick() {
        val timer_bottom: TextView = findViewById(R.id.timer_bottom)
        val voice_pause: ImageView = findViewById(R.id.voice_pause)
        val iv_start_end_voice: ImageView = findViewById(R.id.iv_start_end_voice)
        val voice_tip: TextView = findViewById(R.id.voice_tip)
        val progressView: CircleProgressBar = findViewById(R.id.progress_view)
        val reloadVoice: TextView = findViewById(R.id.reload_voice)
        val doneVoice: TextView = findViewById(R.id.done_voice)
        startRecording(timer_bottom, voice_pause, iv_start_end_voice, voice_tip, progressView, reloadVoice, doneVoice)
    }
    private fun onVoiceClick() {
        when (state) {
            0 -> {
                // Records right away when the microphone permission is already granted; otherwise
                // it asks through a dialog and records only from onGranted.
                if (XXPermissions.isGranted(context, Permission.RECORD_AUDIO)) {
                    val timer_bottom: TextView = findViewById(R.id.timer_bottom)
                    val voice_pause: ImageView = findViewById(R.id.voice_pause)
                    val iv_start_end_voice: ImageView = findViewById(R.id.iv_start_end_voice)
                    val voice_tip: TextView = findViewById(R.id.voice_tip)
                    val progressView: CircleProgressBar = findViewById(R.id.progress_view)
                    val reloadVoice: TextView = findViewById(R.id.reload_voice)
                    val doneVoice: TextView = findViewById(R.id.done_voice)
                    startRecording(timer_bottom, voice_pause, iv_start_end_voice, voice_tip, progressView, reloadVoice, doneVoice)
                } else {
                    // The cast requires the dialog to have been created with an Activity context.
                    PermissionUtils2.checkPermissionArrayWithDialog(context as Activity, "使用语音回复功能需要您授权录音权限用于语音录制", "请先到应用设置中开启录音权限以保证语音回复功能正常",
                        object : PermissionCallback2 {
                            override fun onGranted() {
                                val timer_bottom: TextView = findViewById(R.id.timer_bottom)
                                val voice_pause: ImageView = findViewById(R.id.voice_pause)
                                val iv_start_end_voice: ImageView = findViewById(R.id.iv_start_end_voice)
                                val voice_tip: TextView = findViewById(R.id.voice_tip)
                                val progressView: CircleProgressBar = findViewById(R.id.progress_view)
                                val reloadVoice: TextView = findViewById(R.id.reload_voice)
                                val doneVoice: TextView = findViewById(R.id.done_voice)
                                startRecording(timer_bottom, voice_pause, iv_start_end_voice, voice_tip, progressView, reloadVoice, doneVoice)
                            }

                            // Leaves state at 0, so the next tap asks again.
                            override fun onDenied() {

                            }
                        }, Permission.RECORD_AUDIO)
                }

            }
            1 -> {//录制结束
                stopRecording()
            }
            2 -> {
                val voice_tip: TextView = findViewById(R.id.voice_tip)
                val iv_start_end_voice: ImageView = findViewById(R.id.iv_start_end_voice)
                voice_tip.text = "播放中..."
                iv_start_end_voice.background = mContext.getDrawable(R.drawable.click_voice_playing)
                // Counts playback seconds from 0 with no cap; onCompletion or stopRecording ends
                // it.
                timerSubscription = Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe { aLong -> updateTimerText(aLong) }
                audioPlayer = AudioPlayer(mContext, recordFile?.absolutePath, object : OnPlayListener {
                    override fun onPrepared() {}
                    // When playback ends, stopRecording restores the ready-to-play view and sets
                    // state back to 2.
                    override fun onCompletion() {
                        timerSubscription?.unsubscribe()
                        timerSubscription = null
                        stopRecording()
                    }

                    override fun onInterrupt() {}
                    override fun onError(s: String?) {}
                    override fun onPlaying(l: Long) {}
                })
                audioPlayer!!.start(0)
                // Makes the next tap on the button stop playback through stopRecording.
                state = 1
            }
        }
    }

    /**
     * Called on a tap in state 1, at the 300-second cap, on playback completion, from onStop and
     * from onRecordFail. It always leaves state 2 with retry and send shown, which onRecordFail
     * then overrides.
     */
    private fun stopRecording() {
        val closeBottom: ImageView = findViewById(R.id.close_bottom)
        // Restores the close button that startRecording hid.
        setVisible(closeBottom)
        timerSubscription?.unsubscribe()
        audioPlayer?.stop()
        audioPlayer = null
        val click_voice: FrameLayout = findViewById(R.id.click_voice)
        click_voice.isSelected = false
        val voice_tip: TextView = findViewById(R.id.voice_tip)
        voice_tip.text = "录制完成，点击试听"
        val iv_start_end_voice: ImageView = findViewById(R.id.iv_start_end_voice)
        setVisible(iv_start_end_voice)
        iv_start_end_voice.background = (mContext.getDrawable(R.drawable.click_voice_play))
        val reload_voice: TextView = findViewById(R.id.reload_voice)
        setVisible(reload_voice)
        val done_voice: TextView = findViewById(R.id.done_voice)
        setVisible(done_voice)
        val voice_pause: ImageView = findViewById(R.id.voice_pause)
        setInvisible(voice_pause)
        val progress_view: CircleProgressBar = findViewById(R.id.progress_view)
        setInvisible(progress_view)
        state = 2
        // Last, so a failure it reports at once (onRecordFail) is not undone here.
        audioRecorder?.completeRecord(false)
    }

    private fun startRecording(timer_bottom: TextView, voice_pause: ImageView, iv_start_end_voice: ImageView, voice_tip: TextView, progressView: CircleProgressBar, reloadVoice: TextView, doneVoice: TextView) {
        val closeBottom: ImageView = findViewById(R.id.close_bottom)
        setInvisible(closeBottom)
        timer_bottom.text = "00:00"
        setVisible(progressView)
        setVisible(voice_pause)
        setInvisible(iv_start_end_voice)
        setInvisible(reloadVoice)
        setInvisible(doneVoice)
        voice_tip.text = "点击录制结束"
        // Ticks are produced on a computation thread but delivered on the main thread, because
        // onTimerTick updates views.
        timerSubscription = Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe { aLong -> onTimerTick(progressView, timer_bottom, aLong) }
        state = 1
        // Does nothing if onCreate has not yet built the recorder. Started last, so a failure it
        // reports at once (onRecordFail) is not undone here.
        audioRecorder?.startRecord()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_grab_order_detail_bottom)
        // The dialog itself is the callback, so recorder results arrive in onRecordSuccess and
        // onRecordFail below. The recorder is built after setContentView and before any click can
        // start a recording.
        audioRecorder = AudioRecorder(mContext, RecordType.AAC, 400, this@VoiceRecordDialog)
        val window = window
        //获取对话框当前的参数值
        val wlp = window?.attributes
        // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT constants, giving full width and content
        // height.
        wlp?.width = -1
        wlp?.height = -2
        window?.attributes = wlp

        val num: CircleProgressBar = findViewById(R.id.progress_view)
        // Matches the 300-second cap in onTimerTick, so progress equals elapsed seconds.
        num.setMax(300)

        val done_voice: TextView = findViewById(R.id.done_voice)
        done_voice.setOnClickListener(View.OnClickListener { onDoneClick() })
        val close_bottom: ImageView = findViewById(R.id.close_bottom)
        close_bottom.setOnClickListener(View.OnClickListener { onCloseClick() })
        val reload_voice: TextView = findViewById(R.id.reload_voice)
        reload_voice.setOnClickListener(View.OnClickListener { onReloadClick() })
        val click_voice: FrameLayout = findViewById(R.id.click_voice)
        click_voice.setOnClickListener(View.OnClickListener { onVoiceClick() })
    }

    override fun onStop() {
        // State 1 means a recording or playback is running. Stopping it here ends the recorder,
        // player and timer when the dialog leaves the screen.
        if (state == 1) stopRecording()
        super.onStop()
    }

    override fun onRecordReady() {}
    override fun onRecordStart(file: File?, recordType: RecordType?) {}
    /**
     * Stores what sendAudioMessage sends; the duration is passed on unchanged.
     */
    override fun onRecordSuccess(file: File?, l: Long, recordType: RecordType?) {
        Logger.log("aaaaaaa$file")
        recordFile = file
        recordDuration = l
    }

    override fun onRecordFail() {
        Logger.log("aaaaaaaonRecordFail")
        // stopRecording sets state 2 and shows retry and send. The lines after it undo that,
        // hiding both and returning to state 0, so the next tap records again with a permission
        // check.
        stopRecording()
        recordFile = null
        recordDuration = 0
        setInvisible(findViewById<TextView>(R.id.reload_voice))
        setInvisible(findViewById<TextView>(R.id.done_voice))
        findViewById<TextView>(R.id.voice_tip).text = "录制失败，请重新录制"
        state = 0
    }

    override fun onRecordCancel() {}
    override fun onRecordReachedMaxTime(i: Int) {}

    private fun sendAudioMessage() {
        // 发送语音消息
        val message = MessageBuilder.createAudioMessage(uid.toString(), SessionTypeEnum.P2P, recordFile, recordDuration)

        // The data value is JSON text built by string templating, with relation_id placed as the
        // value of its relation_id field.
        message.setRemoteExtension(hashMapOf<String, Any>(
            "type" to "90",
            "data" to "{\"from\":\"infor_flow_market_new_expert_replay\",\"relation_id\":$relation_id}"))

        // Success, failure and exception all close the dialog. Only success tells the caller the
        // reply was sent; failure and exception tell the user it was not.
        NIMClient.getService(MsgService::class.java).sendMessage(message,false)
            .setCallback(object : RequestCallback<Void?> {
                override fun onSuccess(param: Void?) {
                    dismiss()
                    listener.onReplySuccess()
                }

                override fun onFailed(code: Int) {
                    dismiss()
                    ToastUtils2.showToastGlobal("语音回复发送失败，请重试")
                }

                override fun onException(throwable: Throwable) {
                    dismiss()
                    ToastUtils2.showToastGlobal("语音回复发送失败，请重试")
                }
            })
    }


    /**
     * Sends whatever recordFile and recordDuration hold from the last successful recording.
     */
    private fun onDoneClick() {
        sendAudioMessage()
    }

    private fun onCloseClick() {
        dismiss()
    }

    /**
     * Used only by the playback timer; aLong is the number of seconds since playback began.
     */
    private fun updateTimerText(aLong: Long) {
        val timer_bottom: TextView = findViewById(R.id.timer_bottom)
        timer_bottom.text = TimeUtils.millis2String(aLong * 1000, "mm:ss")
    }
}
