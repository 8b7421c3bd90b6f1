/*
 * Plays raw audio resources through one reusable MediaPlayer on the music stream and holds audio
 * focus while it does. The constructor stores the context and then calls initPlayer, which builds
 * the player and looks up the AudioManager. Call loadRawResource before play: it rebuilds a
 * missing player, requests focus, resets the player and attaches the resource, and play then sets
 * volume, looping and listeners and prepares. The player field is shared state: release clears it,
 * and so does a one-shot completion when isNeedStop is true, so the next load or play builds a new
 * one.
 */
package app.audio2

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer

class SoundPlayer @SuppressLint("NewApi")
constructor(context: Context?) {

    /**
     * Null after release or after a one-shot completion with isNeedStop; loadRawResource and play
     * rebuild it through initPlayer.
     */
    internal var player: MediaPlayer? = null
    /** 音频管理器，负责音频焦点和输出设备管理。 */
    internal var audioManager: AudioManager? = null

    /** 音频焦点变化监听器，不处理焦点变化。 */
    private val focusListener = AudioManager.OnAudioFocusChangeListener { }

    // 上下文，用于获取系统服务和资源。
    private var context: Context? = null

    init {
        // Must come before initPlayer, which reads context to get the AudioManager; in the other
        // order audioManager would stay null.
        this.context = context
        initPlayer()
    }

    /**
     * 释放音频焦点并释放播放器。
     */
    fun release() {
        audioManager?.abandonAudioFocus(focusListener)
        player?.stop()
        player?.release()
        // Clearing the field makes later calls either no-ops or triggers for rebuilding the
        // player.
        player = null
    }

    /**
     * 初始化媒体播放器和音频管理器。
     */
    @SuppressLint("NewApi")
    fun initPlayer() {
        //创建MediaPlayer对象，创建完成后会处于idle状态
        player = MediaPlayer()
        // With a null context audioManager stays null, so focus and speaker calls silently do
        // nothing.
        audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        val attributes = AudioAttributes
            .Builder()
            .setLegacyStreamType(AudioManager.STREAM_MUSIC)
            .build()
        player?.setAudioAttributes(attributes)

    }

    fun pause() {
       player?.pause()
    }

    /**
     * 加载指定的 raw 音频资源。
     *
     * @param resurceId 音频资源 ID。
     */
    fun loadRawResource(resurceId: Int) {
        val afd =context?.resources?.openRawResourceFd(resurceId)
        if (player == null) initPlayer()
        requestAudioFocus()
        // Resets a reused player to idle, since a data source can only be set in that state.
        player?.reset()
        if (afd != null) {
            val length = afd.length
            player?.setDataSource(afd.fileDescriptor, afd.startOffset, length)
        }
        // Runs whether or not the data source was set.
        afd?.close()
    }

    /**
     * 播放音频。
     *
     * 根据参数设置循环播放和完成监听。
     *
     * @param isLoop 是否循环播放。
     * @param isNeedStop 播放完成后是否释放播放器。
     * @param volume 播放音量。
     */
    fun play(isLoop: Boolean, isNeedStop: Boolean = false, volume: Float = 1f) {
        if (player == null) initPlayer()
        player?.setVolume(volume,volume)
        player?.isLooping = isLoop
        player?.setAudioStreamType(AudioManager.STREAM_MUSIC)
        // Playback starts from this callback rather than right after prepare.
        player?.setOnPreparedListener { mp ->
            mp.start()
        }
        // A looping player never completes, so the completion listener is only set for one-shot
        // playback.
        if (!isLoop) {
            player?.setOnCompletionListener { mp ->
                mp.stop()
                if (isNeedStop) {
                    player?.release()
                    player = null
                }
            }
        }

        try {
            // Fails if no data source was loaded; the error is printed and playback just doesn't
            // start.
            player?.prepare()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 停止音频播放。
     */
    fun stop() {
        player?.stop()
    }

    /**
     * 设置扬声器开关状态。
     *
     * @param on 打开或关闭扬声器。
     */
    fun setSpeakerphoneOn(on: Boolean) {
        audioManager?.isSpeakerphoneOn = on
        if (!on) {
            // Only switching the speaker off resets the mode; switching on leaves the current mode
            // as it is.
            audioManager?.mode = AudioManager.MODE_NORMAL
        }
    }

    /**
     * 请求音频焦点，失败时忽略。
     */
    fun requestAudioFocus() {
        try {
            // The grant or denial result is ignored, so playback goes ahead either way.
            audioManager?.requestAudioFocus(
                focusListener, AudioManager.STREAM_MUSIC
                , AudioManager.AUDIOFOCUS_GAIN
            )
        } catch (e: Exception) {
        }
    }

}
