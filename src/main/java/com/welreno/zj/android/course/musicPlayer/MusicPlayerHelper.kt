/*
 * Wraps control of HMusicPlayService in static calls: binding goes through a caller's
 * ServiceConnection, while each play or pause command is sent by startService with an action
 * string inside a Bundle under the "bundle" extra. One shared listener field receives detail
 * clicks and is cleared on stopService.
 */
package com.welreno.zj.android.course.musicPlayer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle

import com.welreno.zj.android.course.musicPlayer.player.NotifyClickListener
import com.welreno.zj.android.course.musicPlayer.service.HMusicPlayService

object MusicPlayerHelper {

    var listener: NotifyClickListener? = null


    /**
     * 绑定service
     * @param context 上下文
     * @param serviceConnection service链接
     */
    fun bindService(context: Activity, serviceConnection: ServiceConnection) {
        // BIND_AUTO_CREATE creates the service if it is not running, so binding alone can start
        // it.
        context.bindService(Intent(context, HMusicPlayService::class.java),
                serviceConnection, Context.BIND_AUTO_CREATE)
    }



    fun unBinderService(activity: Activity?, serviceConnection: ServiceConnection) {
        // A null activity makes this a no-op rather than a crash.
        activity?.unbindService(serviceConnection)
    }





    /**
     * 开始播放音频
     * @param context 上下文
     */
    fun start(context: Context) {
        var intent = Intent(context, HMusicPlayService::class.java)
        val bundle = Bundle()
        bundle.putString(HMusicPlayService.EXTRA_ACTION, HMusicPlayService.ACTION_ONSTART)
        // The action sits in a nested Bundle, not among the Intent's own extras.
        intent.putExtra("bundle", bundle)
        context.startService(intent)

    }

    /**
     * 开始播放音频
     * @param context 上下文
     * @param index 编号
     */
    fun start(context: Context, index: Int) {
        var intent = Intent(context, HMusicPlayService::class.java)
        val bundle = Bundle()
        // ACTION_ONSTART_NEW plus EXTRA_INDEX names a chosen item, unlike the plain start above.
        bundle.putString(HMusicPlayService.EXTRA_ACTION, HMusicPlayService.ACTION_ONSTART_NEW)
        bundle.putInt(HMusicPlayService.EXTRA_INDEX, index)
        intent.putExtra("bundle", bundle)
        context.startService(intent)
    }


    fun pause(context: Context) {
        var intent = Intent(context, HMusicPlayService::class.java)
        val bundle = Bundle()
        bundle.putString(HMusicPlayService.EXTRA_ACTION, HMusicPlayService.ACTION_PAUSE)
        intent.putExtra("bundle", bundle)
        context.startService(intent)
    }

    /**
     * 向service发送停止指令
     * @param context 上下文
     */
    fun pauseService(context: Context) {
        var intent = Intent(context, HMusicPlayService::class.java)
        val bundle = Bundle()
        // Unlike pause(), this sends ACTION_STOP.
        bundle.putString(HMusicPlayService.EXTRA_ACTION, HMusicPlayService.ACTION_STOP)
        intent.putExtra("bundle", bundle)
        context.startService(intent)
    }


   fun stopService( context: Context){
        // Clearing the listener first drops the reference before the service is stopped.
        listener = null
        context.stopService(Intent(context, HMusicPlayService::class.java))
    }

    fun registerListener(listener: NotifyClickListener) {
        // Only one listener is held, so a new registration replaces the old one.
        this.listener = listener
    }

    fun notoifyDetailClick() {
        // Does nothing when no listener is registered or after stopService.
        listener?.notifyDetailClick()
    }


}
