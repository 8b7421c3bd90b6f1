/*
 * Receives network callbacks from the RTC layer, logs them through VLogger, and pushes bitrate,
 * delay and quality to the given views inside activity.runOnUiThread. Poor local uplink or
 * downlink quality is reported to CallEventReporter at most once per 10 s per direction, tracked
 * by the last*Millis fields. A matching channel event can play a warning sound, at most once every
 * two minutes, and show a status text. The companion copies the sound assets into the app's sounds
 * folder so the paths handed to playEffect point at real files.
 */
package com.welreno.zj.android.av_manager.av

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import api.CallEventReporter
import app.avchat.rtc.NetworkEventListener
import app.log.VLogger
import app.rtc3.ChannelManager
import app.util3.FileUtils
import com.tencent.mmkv.MMKV
import com.welreno.zj.android.R
import com.welreno.zj.android.av_manager.av_consult.ConsultAudioHomeActivity
import com.welreno.zj.android.av_manager.utils.rtc.SingleRTCManager
import com.welreno.zj.android.http.RtcEvent
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers
import java.io.File

class NetQualityViewUpdater(
    val activity: Activity,
    val channelId: String?,
    val voiceManage: ChannelManager?,
    val tvNetUp: TextView,
    val ivNetQuality: ImageView,
    val tvNetQuality: TextView,
    val tvNetDown: TextView,
    val tvNetDelay: TextView,
    val layoutQualityGroup: View
) : NetworkEventListener {

    /**
     * Timestamps start at 0, so the first qualifying event is reported or played at once.
     */
    private var lastDownPoorReportMillis = 0L
    private var lastUpPoorReportMillis = 0L
    private var lastQualityReportMillis = 0L

    /**
     * Views are only changed inside runOnUiThread, so these callbacks can arrive on any thread.
     */
    override fun onNetworkQualityChanged(bitrate: Int, packetLossRate: Int) {
        VLogger.verbose("NetQuality", "bitrate：$bitrate,packetLossRate：$packetLossRate")
        activity.runOnUiThread {
            updateUpBitrate(bitrate)
        }
    }

    override fun onConnectionInfoChanged(quality: Int, delay: Int, bitrate: Int, audioLossRate: Int) {
        VLogger.verbose("NetQuality", "quality：$quality,delay：$delay,bitrate:$bitrate,audioLossRate：$audioLossRate")
        activity.runOnUiThread {
            updateBitrateAndDelay(bitrate, delay)
        }
    }

    override fun onChannelStatsChanged(uid: Int, state: Int, reason: Int, elapsed: Int) {
        VLogger.verbose("NetQuality", "uid：$uid,state：$state,reason:$reason,elapsed：$elapsed")
        // Acts only for reason 1 with state 3, and only when the network_quality_config flag in
        // the default MMKV is 1.
        if (reason == 1 && state == 3 && MMKV.defaultMMKV().getInt("network_quality_config", 0) == 1) {
            val now = System.currentTimeMillis()
            // 1000 * 60 * 2 = 120000 ms. Only the sound is limited by this; the status text below
            // is shown on every matching event.
            if (now - lastQualityReportMillis > 1000 * 60 * 2.toLong()) {
                lastQualityReportMillis = now
                voiceManage?.getSession()?.playEffect(3001, getNetQualityLowSoundPath(activity), 50.0)
            }
            // Only ConfideAudioHomeActivity shows a text; the other branches do nothing.
            when (activity) {
                is ConfideAudioHomeActivity -> {
                    activity.showNetStatus("对方的网络状况不佳", 0)
                }
                is ConsultAudioHomeActivity -> {
                }
                else -> {
                }
            }
        }
    }

    override fun onAudioStatsChanged(uid: Int, tx: Int, rx: Int) {
        // Logged only when either direction is in the 4 to 6 range, but the UI is updated on every
        // call.
        if (tx in 4..6 || rx in 4..6) {
            VLogger.verbose("NetQuality", "$uid,tx：$tx,rx：$rx")
        }
        activity.runOnUiThread {
            applyNetQualityUi(uid, rx, tx)
        }
    }

    override fun onNetworkTypeChanged(type: Int) {
        // Reported only while the single RTC manager is connected.
        if (SingleRTCManager.getInstance().isConnected())
            CallEventReporter.reportCallEvent(channelId, RtcEvent(RtcEvent.Event.networkTypeChanged), type)
    }

    override fun onRemoteStatsChanged(frozenRate: Int, qoeQuality: Int, reason: Int, mos: Int) {
        VLogger.verbose("NetQuality", "frozenRate：$frozenRate,qoeQuality：$qoeQuality,reason:$reason,mos:$mos")
    }

    private fun applyNetQualityUi(uid: Int, rx: Int, tx: Int) {
        // Only uid 0 changes the UI. rx picks the icon and text for 1, for 2 to 3, or for 4 to 6;
        // any other value leaves them as they were.
        if (uid == 0) {
            when (rx) {
                1 -> {
                    ivNetQuality.setImageResource(R.drawable.valnolia_bg_net_excellent)
                    tvNetQuality.text = "网络优秀"
                }
                2, 3 -> {
                    ivNetQuality.setImageResource(R.drawable.valnolia_bg_net_good)
                    tvNetQuality.text = "网络良好"
                }
                4, 5, 6 -> {
                    ivNetQuality.setImageResource(R.drawable.valnolia_bg_net_poor)
                    tvNetQuality.text = "网络极差"
                    // For example, poor rx at 0 s is reported, at 5 s is skipped, and at 12 s is
                    // reported again. The timestamp is set after reportCallEvent returns, inside
                    // apply.
                    if (System.currentTimeMillis() - lastDownPoorReportMillis > 10000)
                        CallEventReporter.reportCallEvent(channelId, RtcEvent(RtcEvent.Event.networkDownPoor), rx).apply {
                            lastDownPoorReportMillis = System.currentTimeMillis()
                        }
                }
            }
            // The uplink check uses tx with its own timestamp and changes no view.
            if (tx in 4..6) if (System.currentTimeMillis() - lastUpPoorReportMillis > 10000)
                CallEventReporter.reportCallEvent(channelId, RtcEvent(RtcEvent.Event.networkUpPoor), tx).apply {
                    lastUpPoorReportMillis = System.currentTimeMillis()
                }
        }
    }

    private fun updateBitrateAndDelay(bitrate: Int, delay: Int) {
        tvNetDown.text = "${bitrate}Kbps"
        tvNetDelay.text = "${delay}ms"
    }

    private fun updateUpBitrate(bitrate: Int) {
        tvNetUp.text = "${bitrate}Kbps"
    }

    companion object {
        fun preloadSounds(context: Context?) {
            if (context == null) return
            // The copy runs on the io scheduler, and its result is discarded.
            Single.create<Any> { copySoundAssets(context, it) }
                .subscribeOn(Schedulers.io())
                .subscribe()
        }

        private fun copySoundAssets(context: Context, emitter: SingleEmitter<Any>) {
            val appDir = FileUtils.getAppDirectory()
            val soundDir = File(appDir, "sounds")
            // Created when absent so each File(soundDir, name) below has a parent folder.
            if (!soundDir.exists()) soundDir.mkdir()
            val fileList = arrayOf("effect_hand_up.mp3", "effect_net_quality_low.m4a")
            fileList.forEach {
                val file = File(soundDir, it)
                // Existing files are left untouched, so each asset is copied only when its file is
                // missing.
                if (!file.exists()) {
                    file.createNewFile()
                    // use closes both streams even when the copy throws.
                    file.outputStream().use { out ->
                        context.assets.open(it).use { input -> input.copyTo(out) }
                    }
                }
            }
        }

        /**
         * Builds the same path copySoundAssets writes to; the file exists only once preloadSounds
         * has copied it.
         */
        fun getHandUpSoundPath(context: Context): String =
            FileUtils.getAppDirectory().absolutePath + "/sounds/effect_hand_up.mp3"

        fun getNetQualityLowSoundPath(context: Context): String =
            FileUtils.getAppDirectory().absolutePath + "/sounds/effect_net_quality_low.m4a"
    }
}
