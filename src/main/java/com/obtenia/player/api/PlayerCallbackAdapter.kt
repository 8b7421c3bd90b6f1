package com.obtenia.player.api

import android.graphics.Bitmap
import android.os.Bundle

/**
 * 播放器回调接口。
 * 在播放器实例创建后必须立即调用此方法来注册播放事件监听器。
 *
 */
abstract class PlayerCallbackAdapter {
    /**
     * 播放器创建，主要用于播放器的创建日志上报
     *
     * @param player ...
     * @param extra  事件附加参数，包含事件发生时播放器状态信息
     */
    open fun onCreate(player: Player?, extra: Bundle?) {}

    /**
     * 播放开始/停止
     *
     * @param player ...
     * @param play   true代表开始播放，false代表停止播放
     * @param extra  事件附加参数，包含事件发生时播放器状态信息
     */
    open fun onPlayingChanged(player: Player?, play: Boolean, extra: Bundle?) {}

    /**
     * 播放开始
     *
     * @param player ...
     * @param extra  事件附加参数，包含事件发生时播放器状态信息
     */
    open fun onStart(player: Player?, extra: Bundle?) {}

    /**
     * 播放错误，直播中的网络中断、文件读取错误、解码失败等不可恢复的错误，都会引发错误事件，此时播放已中止。
     *
     * @param player  ...
     * @param code    返回的错误码
     * @param message 返回的错误描述信息
     * @param extra   事件附加参数，包含事件发生时播放器状态信息
     */
    open fun onError(player: Player?, code: Int, message: String?, extra: Bundle?) {}

    /**
     * 停止播放，一般是调用[Player.stop]后触发
     *
     * @param player ...
     * @param extra  事件附加参数，包含事件发生时播放器状态信息
     */
    open fun onStop(player: Player?, extra: Bundle?) {}

    /**
     * 播放一些事件，如播放第一帧、播放loading、播放loading结束、分辨率切换、播放结束、播放暂停、播放恢复播放等。例如当播放器开始 loading 时，会通过此接口通知播放器当前的状态。
     *
     * @param player ...
     * @param event  播放器相关事件
     * @param extra  事件附加参数，包含事件发生时播放器状态信息
     */
    open fun onEvent(player: Player?, event: Int, extra: Bundle?) {}

    /**
     * 播放器状态发生变化
     *
     * @param player ...
     * @param state  播放器状态
     */
    open fun onStateChanged(player: Player?, state: Int) {}

    /**
     * 播放过程中可能会以流的形式收到一些自定义的媒体消息，例如将一些交互命令以字幕流的形式交给消息流写入媒体内容
     */
    open fun onCustomData(player: Player?, id: Int, data: ByteArray?) {}

    /**
     * 截图回调
     */
    open fun onSnapshot(player: Player?, bitmap: Bitmap?) {}

    /**
     * 首屏画面回调
     */
    open fun onFirstFrame(player: Player?) {}

    /**
     * 播放时断流回调
     */
    open fun onResume(player: Player?, extra: Bundle?) {}

    /**
     * 可视状态切换回调
     *
     * @param visible TRUE为可见状态，FALSE为隐藏状态
     */
    open fun onVisibilityChanged(player: Player?, visible: Boolean, extra: Bundle?) {}

    /**
     * 播放分辩率大小改变回调
     */
    open fun onSizeChanged(player: Player?, width: Int, height: Int) {}

    /**
     * 播放过程中可能会因为某些原因造成警告（例如接口不可用，状态异常等）。
     *
     * @param player ...
     * @param code
     * @param msg
     * @param extra
     */
    open fun onWarning(player: Player?, code: Int, msg: String?, extra: Bundle?) {}
}
