package com.welreno.zj.android.activity.login

import android.content.Context

/**
 * The second privacy prompt, shown when the user declines on the privacy screen: agreeing
 * continues, declining closes the app. It is the privacy SecretDialog.
 */
class PrivacyDialog(context: Context, listener: PrivacyListener) {
    private val dialog = SecretDialog(context, object : SecretDialog.OnSecretDialogListener {
        override fun onSure() {
            listener.onAgree()
        }

        override fun onCancel() {
            listener.onCancel()
        }
    })

    fun show() {
        dialog.show()
    }

    interface PrivacyListener {
        fun onAgree()
        fun onCancel()
    }
}
