/*
 * Dialog that asks the user to agree or refuse. Agreeing stores a string flag in shared
 * preferences and then calls the listener's onSure. Refusing ends the whole process.
 */
package com.welreno.zj.android.activity.login

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.welreno.zj.android.R
import com.welreno.zj.android.utils.SharedPreferencesEditor

class SecretDialog(context: Context, private val listener: OnSecretDialogListener?) :Dialog(context,R.style.platform_dialog_default_style) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_secret_dialog_layout)
        val window = this.window
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setGravity(Gravity.CENTER)
        // Assigning the attributes back is what applies the new width and height to the window,
        // since editing lp alone does not.
        window.attributes = lp

        findViewById<TextView>(R.id.user_secret_dialog_agree).setOnClickListener { agreeAction() }
        // Refusal exits the process with status 0 without dismissing the dialog or telling the
        // listener.
        findViewById<TextView>(R.id.user_secret_dialog_no_agree).setOnClickListener { System.exit(0) }
    }

    /**
     * Does not dismiss the dialog itself, and a null listener means nothing happens beyond saving
     * the flag.
     */
    private fun agreeAction() {
        // The flag is saved as the string "true", so readers must compare strings.
        SharedPreferencesEditor.putString("hasAgreeSecret","true")
        listener?.onSure()
    }

    interface OnSecretDialogListener {
        fun onSure()
        fun onCancel()
    }
}
