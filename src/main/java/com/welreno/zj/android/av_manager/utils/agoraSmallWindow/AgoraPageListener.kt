/*
 * Lifecycle observer that drives the call countdown's small floating window as a host page moves
 * through its lifecycle. ON_CREATE and ON_RESUME stop the countdown, which also hides the window,
 * and ON_STOP starts it again only while the RTC call is still connected. ON_CREATE also calls
 * FloatVideoHelper.removeVideoFloat.
 */
package com.welreno.zj.android.av_manager.utils.agoraSmallWindow

import android.annotation.SuppressLint
import androidx.lifecycle.GenericLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.welreno.zj.android.av_manager.utils.rtc.SingleRTCManager
import com.welreno.zj.android.course.video.FloatVideoHelper

@SuppressLint("RestrictedApi")
class AgoraPageListener: GenericLifecycleObserver {
    private val TAG = "AgoraPageListener"

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Events are matched by enum name; ON_DESTROY and every unlisted event do nothing.
        when(event.name){
            Lifecycle.Event.ON_CREATE.name->{
                hideAudioSmallWindow()
                FloatVideoHelper.removeVideoFloat()
            }
            Lifecycle.Event.ON_RESUME.name->{
                hideAudioSmallWindow()
            }
            Lifecycle.Event.ON_STOP.name->{
                if (SingleRTCManager.getInstance().isConnected()) showAudioSmallWindow()
            }
            Lifecycle.Event.ON_DESTROY.name->{
            }
        }
    }
    private fun hideAudioSmallWindow(){
        AudioTimerControllerUtils.getInstance().stop()
    }
    private fun showAudioSmallWindow(){
        AudioTimerControllerUtils.getInstance().start()
    }
}
