/*
 * Mirrors CallLocalResponse but carries callerId instead of calleeId; all fields start as null.
 */
package com.obtenia.ydl_av.messge_service.response

class CallRemoteResponse {
    var response: String? = null
    var status: Int? = null
    var ChannelId: String? = null
    var content: String? = null
    var callerId: String? = null
}
