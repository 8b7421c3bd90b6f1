/*
 * Requests and releases music audio focus, and reacts to focus changes by driving the shared
 * PlayerController singleton. A transient loss pauses playback and sets resumeOnFocusGain so the
 * next gain resumes it. A permanent loss only pauses. A duckable loss halves the player volume,
 * and the next gain puts it back to full.
 */
package com.obtenia.media.audio.manager

import android.content.Context
import android.media.AudioManager
import player.PlayerController

class AudioFocusHelper(context: Context) : AudioManager.OnAudioFocusChangeListener {

    private val audioManager: AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Set only by a transient loss and cleared on every gain, so one interruption causes at most
     * one resume.
     */
    private var resumeOnFocusGain = false

    fun requestFocus(): Boolean {
        val result = audioManager.requestAudioFocus(
            this,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
        // Only a GRANTED result counts as success; any other result returns false.
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    fun abandonFocus() {
        audioManager.abandonAudioFocus(this)
    }

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                if (resumeOnFocusGain) {
                    PlayerController.getInstance().resume()
                }
                // Runs on every gain, undoing the 0.5 duck volume; getMediaPlayer returning null
                // here makes the !! throw.
                PlayerController.getInstance().getMediaPlayer()!!.setVolume(1.0f, 1.0f)
                resumeOnFocusGain = false
            }

            AudioManager.AUDIOFOCUS_LOSS -> {
                PlayerController.getInstance().pause()
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                // Pauses with the false argument, unlike the plain pause() on permanent loss, and
                // flags the next AUDIOFOCUS_GAIN to resume.
                PlayerController.getInstance().pause(false)
                resumeOnFocusGain = true
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                PlayerController.getInstance().getMediaPlayer()!!.setVolume(0.5f, 0.5f)
            }
        }
    }
}
