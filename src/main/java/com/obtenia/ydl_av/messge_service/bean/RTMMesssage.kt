package com.obtenia.ydl_av.messge_service.bean

/**
 * Every field is nullable; isOfflineMessage starts as false, the others as null.
 */
class RTMMesssage {
    //drop flag
    var isOfflineMessage: Boolean? = false
    //消息内容
    /**
     * 	String	消息内容文本
     */
    var text: String? = null
   // 消息接收时间戳	long
    var serverReceivedTs: Long? = null
}
