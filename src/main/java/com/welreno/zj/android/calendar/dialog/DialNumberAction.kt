/*
 * When the phone-call dialog is confirmed, opens the system dialer with the stored number filled
 * in.
 */
package com.welreno.zj.android.calendar.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.dialog.PhoneCallDialog

class DialNumberAction(private val phoneNumber: String, private val activity: Activity) : PhoneCallDialog.PhoneCallListener {
    override fun onConfirm() {
        // ACTION_DIAL only fills in the dialer and the user still places the call.
        Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")).also {
            activity.startActivity(it)
        }
    }
}
