/*
 * Carries a single business string, which defaults to empty rather than null.
 */
package com.welreno.zj.android.receiver.receiverBean

class BusinessDataBean {
    var business = ""
}
