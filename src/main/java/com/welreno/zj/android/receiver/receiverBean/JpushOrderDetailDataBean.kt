/*
 * Holds the redirect URL, subtitle message and business type, all defaulting to empty strings.
 */
package com.welreno.zj.android.receiver.receiverBean

class JpushOrderDetailDataBean {
    var redirectUrl = ""
    var msg = "" //副标提
    var business = ""  //订单用这个来判断
}
