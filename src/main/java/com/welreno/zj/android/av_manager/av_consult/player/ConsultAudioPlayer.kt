/*
 * Plays bundled raw audio clips through the voice-call stream, for example an opening clip
 * followed by a looping one. The constructor routes the player to STREAM_VOICE_CALL, sets that
 * stream to half its maximum volume and turns the speaker off. Each playback path requests audio
 * focus, loads a clip with setDataSource, installs a listener that starts playback once prepared,
 * and then calls the blocking prepare. clear abandons focus and releases the player, and after
 * that every player call does nothing.
 */
package com.welreno.zj.android.av_manager.av_consult.player

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import java.io.IOException

class ConsultAudioPlayer(mContext: Context?) {

  private var audioManager: AudioManager? = null
  private var mContext: Context? = mContext
  private var mPlayer: MediaPlayer? = MediaPlayer()
  var afChangeListener: AudioManager.OnAudioFocusChangeListener = AudioManager.OnAudioFocusChangeListener {
  }

  init {
    mPlayer?.setAudioStreamType(AudioManager.STREAM_VOICE_CALL)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      val attributes = AudioAttributes.Builder()
          .setLegacyStreamType(AudioManager.STREAM_VOICE_CALL)
          .build()
      mPlayer?.setAudioAttributes(attributes)
    } else {
      mPlayer?.setAudioStreamType(AudioManager.STREAM_VOICE_CALL)
    }
    // This throws if the context passed in is null, because the audio service is needed.
    audioManager = mContext!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    audioManager?.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager!!.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL) / 2, 0)
    audioManager?.isSpeakerphoneOn = false
  }


  fun setDataSource(id: Int) {
    val afd = mContext?.resources?.openRawResourceFd(id) ?: return
    if (mPlayer != null) {
      // reset puts the player back in its idle state, which setDataSource requires when a clip was
      // already loaded.
      mPlayer?.reset()
      mPlayer?.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
    }
    afd.close()
  }

  @Throws(IOException::class)
  fun setTwoDataAndStart(startMusicId: Int, loopMusicId: Int) {
    requestFocus()
    setDataSource(startMusicId)
    mPlayer?.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
      override fun onPrepared(mp: MediaPlayer) {
        mp.start()
      }
    })
    mPlayer?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
      override fun onCompletion(mp: MediaPlayer) {
        mp.pause()
        // When the opening clip ends, the loop clip is loaded and played looping, so this listener
        // stays installed but does not fire again.
        startNext(loopMusicId)
      }
    })
    mPlayer?.prepare()
  }

  private fun startNext(loopMusicId: Int) {
    setDataSource(loopMusicId)
    start(true, false)
  }

  fun start(isLooping: Boolean, isSetOnCompletionListener: Boolean) {
    requestFocus()
    mPlayer?.isLooping = isLooping
    mPlayer?.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
      override fun onPrepared(mp: MediaPlayer) {
        mp.start()
      }
    })
    // A looping clip, or one whose caller set its own listener, keeps whatever completion listener
    // is already installed.
    if (!isLooping && !isSetOnCompletionListener) {
      mPlayer?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
        override fun onCompletion(mp: MediaPlayer) {
          mp.pause()
        }
      })
    }
    mPlayer?.prepare()
  }

  fun setCompletionListener(listener: MediaPlayer.OnCompletionListener) {
    mPlayer?.setOnCompletionListener(listener)
  }

  fun switchPlayType (isSpeakerphoneOn:Boolean) {
    audioManager?.isSpeakerphoneOn = isSpeakerphoneOn
    audioManager?.mode = AudioManager.MODE_IN_CALL
  }

  fun pause() {
    mPlayer?.pause()
  }

  fun stop() {
    mPlayer?.stop()
  }


  fun requestFocus() {
    try {
      // Any focus failure is swallowed, and playback goes ahead without focus.
      audioManager?.requestAudioFocus(afChangeListener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN)
    } catch (e:Exception) {
    }

  }

  fun clear() {
    audioManager?.abandonAudioFocus(afChangeListener)
    if (mPlayer != null) {
      mPlayer?.stop()
      mPlayer?.release()
      mPlayer = null
    }
  }

}
