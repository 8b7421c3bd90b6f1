/*
 * Plays raw app resources through one MediaPlayer on the voice-call stream, requesting audio focus
 * before each playback and abandoning it on release. The constructor sets call volume to half its
 * maximum and turns the speaker off. loadResource must set a data source before playResource or
 * prepareLooping calls prepare, and playback starts from the prepared callback. After release the
 * player is null, so the null-safe calls elsewhere do nothing.
 */
package app.audio

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import java.io.IOException

class CallAudioPlayer(mContext: Context?) {
    var context: Context? = null
    var mediaPlayer: MediaPlayer? = null
    var audioManager: AudioManager? = null

    // 焦点变化时不做处理
    var focusListener = AudioManager.OnAudioFocusChangeListener { }

    /**
     * The context must be non-null here, because the audio service lookup asserts it. The volume
     * uses integer division, so a maximum of 5 gives 2.
     */
    init {
        this.context = mContext
        mediaPlayer = MediaPlayer()
        //使用通话音频流
        mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_VOICE_CALL)
        val attributes = AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_VOICE_CALL).build()
        mediaPlayer?.setAudioAttributes(attributes)

        audioManager = context!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        audioManager?.setStreamVolume(
                AudioManager.STREAM_VOICE_CALL,
                audioManager!!.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL) / 2,
                0)
        audioManager?.isSpeakerphoneOn = false
    }

    fun release() {
        audioManager?.abandonAudioFocus(focusListener)
        if (mediaPlayer != null) {
            //即将释放播放器的内存
            mediaPlayer!!.stop()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

    fun pause() {
        mediaPlayer?.pause()
    }

    fun loadResource(resource: Int) {
        // With no context or resources, nothing is loaded and the player keeps its previous
        // source. The descriptor is closed as soon as setDataSource has taken it.
        val afd: AssetFileDescriptor = context?.resources?.openRawResourceFd(resource) ?: return
        mediaPlayer?.reset()
        mediaPlayer?.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)

        afd.close()
    }


    @Throws(IOException::class)
    fun playResource(resource: Int, replayResource: Int) {
        requestFocus()
        loadResource(resource)
        mediaPlayer?.setOnPreparedListener { mp -> mp.start() }
        // When the first clip ends, the player switches to replayResource, which loads and
        // prepares the second clip as a loop.
        mediaPlayer?.setOnCompletionListener { mp ->
            //播放完成一遍
            mp.pause()
            replayResource(replayResource)
        }
        mediaPlayer?.prepare()
    }


    fun prepareLooping(isClose: Boolean, isSpeaker: Boolean) {
        //等待播放
        requestFocus()
        // While looping, MediaPlayer reports no completion, so an earlier completion listener
        // stays idle. A call that neither loops nor uses the speaker pauses at the end instead.
        mediaPlayer?.setLooping(isClose)
        mediaPlayer?.setOnPreparedListener { mp -> mp.start() }
        if (!isClose && !isSpeaker) {
            mediaPlayer?.setOnCompletionListener { mp ->
                //播放完成一遍
                mp.pause() }

        }
        mediaPlayer?.prepare()//同步准备
    }

    fun replayResource(resource: Int) {
        loadResource(resource)
        prepareLooping(true, false)
    }

    fun stop() {
        if (mediaPlayer != null) {
            mediaPlayer!!.stop()
        }
    }


    fun setSpeakerphone(flag: Boolean) {
        audioManager?.isSpeakerphoneOn = flag
        audioManager?.mode = AudioManager.MODE_IN_CALL
    }


    fun requestFocus() {
        try {
            audioManager?.requestAudioFocus(focusListener,
                    AudioManager.STREAM_VOICE_CALL,
                    AudioManager.AUDIOFOCUS_GAIN)
        } catch (e: Exception) {
            //请求焦点失败时忽略
        }

    }

    fun setCompletionListener(listener: MediaPlayer.OnCompletionListener) {
        mediaPlayer?.setOnCompletionListener(listener)
    }
}
