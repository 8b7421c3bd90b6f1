/*
 * Maps media-button key events from broadcasts onto the shared PlayerController. Play, pause,
 * play/pause and headset-hook keys toggle playback, while next and previous keys skip tracks.
 */
package com.obtenia.media.audio.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import player.PlayerController

class RemoteControlReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        //获取按下的按键信息
        val keyEvent: KeyEvent? = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT)
        if(keyEvent == null) return
        // Acts only on key release, so a single press, which sends both a down and an up event,
        // triggers one command.
        if (keyEvent.action == KeyEvent.ACTION_UP) {
            when (keyEvent.keyCode) {
                KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_HEADSETHOOK -> {
                    PlayerController.instance.playOrPause()
                }
                KeyEvent.KEYCODE_MEDIA_NEXT -> {
                    PlayerController.instance.next()
                }
                KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                    PlayerController.instance.previous()
                }
            }
        }
    }
}
