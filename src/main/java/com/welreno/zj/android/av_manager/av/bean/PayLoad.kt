/*
 * Plain data holder carried inside ConnectExceptionCommand; all six fields are non-null strings.
 */
package com.welreno.zj.android.av_manager.av.bean

data class PayLoad(var channelName: String,
                   var ts: String,
                   var uid: String,
                   var platform: String,
                   var reason: String,
                   var message: String)
