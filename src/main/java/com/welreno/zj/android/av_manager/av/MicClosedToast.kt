/*
 * Ignores its Boolean argument and shows the microphone-closed toast globally.
 */
package com.welreno.zj.android.av_manager.av

import app.util3.ToastUtils2

object MicClosedToast : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        ToastUtils2.showToastGlobal("麦克风已关")
    }
}
