package com.welreno.zj.android.h5

import android.content.Intent
import android.net.Uri
import app.dialog.PhoneCallDialog

class DialPhoneAction(
    private val phoneNumber: String,
    private val listener: WVClickAbstractListener
) : PhoneCallDialog.PhoneCallListener {

    override fun onConfirm() {
        // ACTION_DIAL only fills in the dialer, so the user still places the call. For the number
        // 123 the URI is tel:123.
        val intent = Intent(
            Intent.ACTION_DIAL,
            Uri.parse("tel:$phoneNumber")
        )
        listener.mActivity.startActivity(intent)
    }
}
