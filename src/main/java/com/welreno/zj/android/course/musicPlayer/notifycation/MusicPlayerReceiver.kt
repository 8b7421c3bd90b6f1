/*
 * Receives the notification's button broadcasts, whose action strings match the service's
 * ACTION_STOP, ACTION_PAUSE, ACTION_DETAIL and ACTION_PLAY constants. Each action goes to the
 * matching MusicPlayerHelper call, and then the status bar panel is collapsed.
 */
package com.welreno.zj.android.course.musicPlayer.notifycation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.welreno.zj.android.course.musicPlayer.MusicPlayerHelper

class MusicPlayerReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // Any other action, or a null one, matches no branch and does nothing.
        when (action) {
            "musicplay_stop" -> {
                MusicPlayerHelper.pauseService(context)
                collapseStatusBar(context)
            }
            "musicplay_pause" ->{
                MusicPlayerHelper.pause(context)
                collapseStatusBar(context)
            }
            "musicplay_detail"->{
                MusicPlayerHelper.notoifyDetailClick()
                collapseStatusBar(context)
            }
            "musicplay_play"->{
                MusicPlayerHelper.start(context)
                collapseStatusBar(context)
            }
            else -> {}
        }
    }

    /**
     * Calls collapsePanels by reflection on the statusbar system service. A null service, a
     * missing method or a failed invoke is caught and only printed, so the panel then stays open.
     */
    private fun collapseStatusBar(context: Context) {
        try {
            val statusBarService = context.getSystemService("statusbar")
            val method =
                statusBarService!!.javaClass.getMethod("collapsePanels")
            method.invoke(statusBarService)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
