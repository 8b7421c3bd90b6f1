/*
 * Turns broadcasts that carry a command string under EXTRA_KEY into next or play/pause calls on
 * the shared PlayerController.
 */
package com.obtenia.media.audio.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import player.PlayerController

class StatusBarReceiver : BroadcastReceiver() {
    companion object {
        val STATUS_BAR_ACTION = "com.obtenia.media.STATUS_BAR_ACTIONS"
        val MUSIC_CLICK_ACTION = "com.obtenia.media.ACTION_MUSIC_CLICK"
        val EXTRA_KEY = "extra"
        val NEXT_COMMAND = "next"
        val PLAY_PAUSE_COMMAND = "play_pause"

    }

    override fun onReceive(context: Context, intent: Intent?) {
        // Intents with no action or an empty one are dropped. The action's value is not compared,
        // so any non-empty action is accepted.
        if (null == intent || TextUtils.isEmpty(intent.action)) return
        val extra = intent.getStringExtra(EXTRA_KEY)
        when {
            TextUtils.equals(extra, NEXT_COMMAND) -> PlayerController.instance.next()
            TextUtils.equals(extra, PLAY_PAUSE_COMMAND) -> PlayerController.instance.playOrPause()
            else -> { }
        }
    }


}
