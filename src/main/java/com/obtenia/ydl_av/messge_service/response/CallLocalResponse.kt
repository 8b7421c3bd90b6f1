/*
 * Mutable fields describing a call result, including calleeId; all fields start as null.
 */
package com.obtenia.ydl_av.messge_service.response

class CallLocalResponse {
    var response: String?=null
    var status:Int?=null
    var ChannelId:String?=null
    var content:String?=null
    var calleeId:String?=null
}
