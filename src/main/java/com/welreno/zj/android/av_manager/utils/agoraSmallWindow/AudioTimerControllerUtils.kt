/*
 * Runs a once-per-second countdown for the call shown in a small floating window, through one
 * lazily created shared instance. start shows the window and subscribes to an Rx interval whose
 * ticks arrive on the main thread; stop hides the window on the UI thread and cancels the
 * subscription. For a CONFIDE call each tick recomputes the time left from the call start time,
 * updates the window, plays a prompt at three and at one minute, and ends the call when time runs
 * out; for a CONSULT call a tick only decrements consultSeconds.
 */
package com.welreno.zj.android.av_manager.utils.agoraSmallWindow

import app.audio2.SoundPlayer
import com.welreno.zj.android.utils.renrotec.AgoraSmallWindowView
import app.util3.AppContext
import app.util3.ToastUtils2
import com.blankj.utilcode.util.ThreadUtils
import com.welreno.zj.android.R
import com.welreno.zj.android.av_manager.av.YDLavManager
import com.welreno.zj.android.av_manager.utils.rtc.SingleRTCManager
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * <p>
 * description：通话倒计时
 * </p>
 */
class AudioTimerControllerUtils {
    var totalSeconds:Long = 0 //倾诉总时长
    var consultSeconds:Long = 0 //咨询剩余时间


    var remainingSeconds:Long = 0 //剩余倒计时

    /**
     * Remaining seconds seen on the previous tick; Long.MIN_VALUE means no tick has run since the
     * last start.
     */
    private var lastRemainingSeconds: Long = Long.MIN_VALUE

    companion object {
        var timerSubscription: Subscription? =null

        private val lazyInstance: Lazy<AudioTimerControllerUtils> =
            lazy { AudioTimerControllerUtils() }
        fun getInstance(): AudioTimerControllerUtils {
            return lazyInstance.value
        }

        const val TIMER_TAG = "agora-time"
        private fun onError(e: Throwable?) {
            e?.message
        }
        /**
         * 释放资源
         */
        private fun releaseResources() {
            AgoraSmallWindowView.hideAppFloat()
        }
    }

    fun start() {
        timerSubscription?.unsubscribe()
        timerSubscription = null
        // Reset so that the first tick after a restart is not compared with a value left over from
        // an earlier run.
        lastRemainingSeconds = Long.MIN_VALUE
        AgoraSmallWindowView.showAgoraView()
        timerSubscription = Observable
            .interval(0L, 1L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onTick, ::onError)
    }

    /**
     * 暂停
     */
    fun stop() {
        ThreadUtils.runOnUiThread {
            releaseResources()
        }
        timerSubscription?.unsubscribe()
        timerSubscription = null
    }



    private fun onTick(t: Long) {
        //计算结束时间
        if (SingleRTCManager.getInstance().agoraType == SingleRTCManager.AgoraType.CONFIDE) {
            // Example: totalSeconds 600 and a call started 125,000 ms ago give 600 - 125 = 475
            // seconds, which is shown as 07:55.
            remainingSeconds = totalSeconds - (System.currentTimeMillis() - SingleRTCManager.getInstance().callStartTime) / 1000
            AgoraSmallWindowView.updateTime((if (remainingSeconds/60>0) String.format("%02d", remainingSeconds/60)+":" else "00:")+String.format("%02d", remainingSeconds%60))
            // Each voice prompt plays once, on the first tick at or below 180 or 60.
            val previousSeconds = if (lastRemainingSeconds == Long.MIN_VALUE) remainingSeconds + 1 else lastRemainingSeconds
            lastRemainingSeconds = remainingSeconds
            when {
                previousSeconds > 180L && remainingSeconds in 61L..180L -> {
                    //播放三分钟 语音
                    SoundPlayer(AppContext.getContext()).apply {
                        loadRawResource(R.raw.last_3_min)
                        play(false,true)
                    }
                }
                previousSeconds > 60L && remainingSeconds in 1L..60L -> {
                    //播放一分钟 语音
                    SoundPlayer(AppContext.getContext()).apply {
                        loadRawResource(R.raw.last_1_min)
                        play(false,true)
                    }
                }
                else -> {
                    // Reached only when no prompt played on this tick; at zero or below it shows a
                    // toast, reports the timeout, leaves the channel and stops the timer.
                    if (remainingSeconds <= 0L) {
                        ToastUtils2.showToastGlobal("通话已结束")
                        YDLavManager.getInstance().reportCallError("50", "倾诉时间已用完", SingleRTCManager.getInstance().channelId,"7")
                        SingleRTCManager.getInstance().leaveChannel("108",7)
                        stop()
                    }
                }
            }
        } else if (SingleRTCManager.getInstance().agoraType == SingleRTCManager.AgoraType.CONSULT) {
            consultSeconds--
        }
    }
}
