package com.welreno.zj.android.utils;

import android.app.Activity;

import de.greenrobot.event.EventBus;

import app.event4.ErrorEvent;

/**
 * Pays a signed Alipay order string; the result goes to the pay screen as an ErrorEvent carrying
 * Alipay's result status (9000 is paid). No Alipay SDK is part of this build, so no order can be
 * paid here: every attempt ends with status 4000, "order not paid".
 */
public class AlipayHelper {
    public static final int ORDER_NOT_PAID = 4000;

    private final Activity activity;
    private final String orderInfo;

    public AlipayHelper(Activity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    public void pay2() {
        LogUtil.W("AlipayHelper", "Alipay is not available, order not paid: " + orderInfo);
        EventBus.getDefault().post(new ErrorEvent(ORDER_NOT_PAID));
    }
}
