/*
 * Connection-exception request built on CallRequest.BaseRequest, holding notice, product and event
 * ids, a PayLoad and an integer call status.
 */
package com.welreno.zj.android.av_manager.av.bean

import com.welreno.zj.android.base.CallRequest

data class ConnectExceptionCommand(var noticeId: String,
                                   var productId:String,
                                   var eventType:String,
                                   var payload: PayLoad,
                                   var callStatus: Int): CallRequest.BaseRequest()
