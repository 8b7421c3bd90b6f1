/*
 * This interface holds integer codes, one per custom attachment kind. Each attachment subclass
 * passes its code to its superclass constructor, so every code must stay unique and unchanged on
 * both the sending and the receiving side. The values run from 1 to 16, with 9, 17 and 18
 * unassigned, and end with ORDER_TIP at 19.
 */
package com.welreno.zj.android.IM.session.extension;

public interface CustomAttachmentType {
    //猜拳
    public static final int Guess = 1;
    //阅后即焚
    public static final int SnapChat = 2;
    //贴图
    public static final int Sticker = 3;
    //实时语音聊天
    public static final int RTS = 4;
    //自定义消息
    //测试
    public static final int TEST = 5;
    //互评
    public static final int EVALUATE = 6;
    //咨询定制
    public static final int CONSULT = 7;
    //推荐小助手
    public static final int ASSISTANT = 8;

    //自定义消息
    //红包
    public static final int REDPACKET = 10;
    //红包信息
    public static final int REDSTATUS = 11;
    //红包过期
    public static final int REDTIMEOUT = 12;
    //接收全额红包
    public static final int RECEIVEDMONEY = 13;
    //抢答功能
    public static final int RECEIVEDMONEY_SUCCESS = 14;//抢成功
    public static final int RECEIVEDMONEY_TIMEOUT = 15;//抢超时
    public static final int ADD_SUBSCRIPT_TIME = 16;
    /**
     * Fields in an interface are implicitly public static final, so ORDER_TIP is a constant just
     * like the others, even without the modifiers.
     */
    int ORDER_TIP = 19;
}
