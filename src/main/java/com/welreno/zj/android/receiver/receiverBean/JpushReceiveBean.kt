/*
 * Wraps one data string, which, unlike the other receiver beans, defaults to null rather than
 * empty.
 */
package com.welreno.zj.android.receiver.receiverBean

class JpushReceiveBean {
    var data: String? = null
}
