package com.welreno.zj.android.av_manager.av_consult.http.command;

import com.obtenia.ydl_av.chat.bean.AudioMessageBean;

/**
 * 播放铃声通知客户端
 */

public class NoticePushCommand {
    public String title = "您有一条倾诉消息";
    public String sound = "专家响铃3.mp3";
    public AudioMessageBean data;
    //倾诉状态 R：请求倾诉 C：取消请求倾诉 Y: 同意倾诉 N: 拒绝倾诉
    public String status;
    public String pushId;

}
