/*
 * Toggles playback through the shared PlayerController on every broadcast it receives, without
 * checking the intent's action.
 */
package com.obtenia.media.audio.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import player.PlayerController

class NoisyAudioStreamReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        PlayerController.instance.playOrPause()
    }
}
