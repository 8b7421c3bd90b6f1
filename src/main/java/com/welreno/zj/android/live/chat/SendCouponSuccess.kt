/*
 * Shows a short toast confirming the coupon was sent.
 */
package com.welreno.zj.android.live.chat

import com.blankj.utilcode.util.ToastUtils

internal object SendCouponSuccess : () -> Unit {
    override fun invoke() {
        ToastUtils.showShort("发送成功")
    }

}
