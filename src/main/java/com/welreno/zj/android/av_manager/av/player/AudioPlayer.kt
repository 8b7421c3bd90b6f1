/*
 * Plays raw sound resources through one MediaPlayer on the music stream and manages audio focus
 * and speakerphone routing. Callers load a resource with setDataSource, which also requests focus,
 * and then call start. start prepares synchronously, and playback begins from the prepared
 * listener. The player is rebuilt lazily whenever it has been released, and clear abandons focus
 * and releases it.
 */
package com.welreno.zj.android.av_manager.av.player

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer

class AudioPlayer @SuppressLint("NewApi")
constructor(private var mContext: Context?) {
    private var mPlayer: MediaPlayer? = null
    private var audioManager: AudioManager? = null
    /**
     * The focus listener does nothing, so losing focus does not pause playback; clear must pass
     * this same instance to abandonAudioFocus.
     */
    private var afChangeListener: AudioManager.OnAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { }

    init {
        initPlay()
    }

    @SuppressLint("NewApi")
    private fun initPlay() {
        mPlayer = MediaPlayer()
        audioManager = mContext!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        //4.设置audioAttribute
        val audioAttributes = AudioAttributes.Builder()
            //5.设置音频类型
            .setLegacyStreamType(AudioManager.STREAM_MUSIC)
            .build()
        //6、把audioAttribute设置给媒体播放器
        mPlayer!!.setAudioAttributes(audioAttributes)
    }

    fun setDataSource(id: Int) {
        val file =
            mContext!!.resources.openRawResourceFd(id)
        if (mPlayer == null) {
            initPlay()
        }
        requestFocus()
        // reset returns the player to idle, so a new source can be set even after earlier
        // playback.
        mPlayer!!.reset()
        mPlayer!!.setDataSource(
            file.fileDescriptor,
            file.startOffset,
            file.length
        )
        file.close()
    }


    fun start(isLooping: Boolean, autoRelease: Boolean = false/*播放完毕之后是否执行mPlayer.release*/) {
        if (mPlayer == null) {
            initPlay()
        }
        mPlayer!!.isLooping = isLooping
        mPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mPlayer!!.setOnPreparedListener { player -> player.start() }
        // Only one-shot playback gets a completion listener. With autoRelease the player is
        // released and nulled, so the next call rebuilds it.
        if (!isLooping) {
            mPlayer!!.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(mp: MediaPlayer?) {
                    mp!!.stop()
                    if (autoRelease) {
                        mPlayer?.release()
                        mPlayer = null
                    }
                }
            })
        }
        // prepare blocks until ready and needs a data source set first; the prepared listener
        // above then starts playback.
        mPlayer!!.prepare()
    }


    // 通过开关切换，选择麦克风或者扬声器输出语音
    fun switchPlayType(isSpeakerphoneOn: Boolean) { // 通过开关切换，选择麦克风或者扬声器输出语音
        audioManager!!.isSpeakerphoneOn = isSpeakerphoneOn
        // Turning the speaker off also sets the mode back to normal, while turning it on leaves
        // the mode unchanged.
        if (!isSpeakerphoneOn) {
            audioManager!!.mode = AudioManager.MODE_NORMAL
        }
    }

    fun pause() {
        if (mPlayer != null && mPlayer!!.isPlaying) {
            mPlayer!!.pause()
        }
    }

    fun requestFocus() {
        try {
            audioManager!!.requestAudioFocus(
                afChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        } catch (e: Exception) {
        }
    }


    fun stop() {
        if (mPlayer != null) {
            mPlayer!!.stop()
        }
    }

    fun clear() {
        if (audioManager != null) {
            audioManager!!.abandonAudioFocus(afChangeListener)
        }
        if (mPlayer != null) {
            mPlayer!!.stop()
            mPlayer!!.release()
            mPlayer = null
        }
    }
}
