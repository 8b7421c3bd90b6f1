/*
 * Callbacks through which the player reports a prepared track and asks whether more playable data
 * remains.
 */
package com.welreno.zj.android.course.musicPlayer.player

import com.welreno.zj.android.course.musicPlayer.MusicInfoBean

/**
 * Describe: 播放器的状态回调
 *
 */
interface HPlayStatusListener{
    fun onPrepared(data: MusicInfoBean?, index: Int = 0);//播放器准备数据完成,可以播放
    fun isCanPlay(data: MusicInfoBean?):Boolean //数据是否有剩余可播放

}
