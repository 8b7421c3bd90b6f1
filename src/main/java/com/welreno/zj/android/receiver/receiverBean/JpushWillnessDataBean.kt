/*
 * Holds the redirect URL, subtitle, business type, detail and sound strings, each empty by
 * default.
 */
package com.welreno.zj.android.receiver.receiverBean

class JpushWillnessDataBean {
    var redirectUrl = ""
    var msg = "" //副标提
    var business = "" //意愿用这个来判断
    var detail = "" //文件长度，机制时间
    var sound = "" //音频文件，用于播放
}
