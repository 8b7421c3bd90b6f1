package com.welreno.zj.android.notification

/**
 * desc: 通知栏点击播放、暂停后用RxBus发送通知
 */
class UpdatePlayStatusEvent {
}
