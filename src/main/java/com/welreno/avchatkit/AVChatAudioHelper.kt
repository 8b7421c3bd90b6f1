/*
 * Converts music-stream volume between device steps and percent in both directions, sharing one
 * AudioManager.
 */
package com.welreno.avchatkit

import android.content.Context
import android.media.AudioManager

/**
 * Reads and sets the media volume on a 0–100 scale, for the call and order-prompt sounds.
 */
class AVChatAudioHelper(context: Context) {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val volumeHelper = VolumeHelper()

    fun getCurrentVolume(): Int {
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // E.g. 7 of 15 steps gives 700 / 15 = 46; a maximum of zero or less returns 0 rather than
        // dividing by zero.
        return if (max <= 0) 0 else audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max
    }

    fun get100CurrentVolume(): Int = getCurrentVolume()

    fun getVolumeHelper(): VolumeHelper = volumeHelper

    fun addVoiceSystem(): VolumeHelper = volumeHelper

    inner class VolumeHelper {
        fun setVolume(percent: Int) {
            val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            // Percent is clamped to 0–100; 46 percent of 15 steps gives 690 / 100 = 6, so a round
            // trip can drop a step.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, percent.coerceIn(0, 100) * max / 100, 0)
        }

        fun setVoice100(percent: Int) = setVolume(percent)
    }
}
