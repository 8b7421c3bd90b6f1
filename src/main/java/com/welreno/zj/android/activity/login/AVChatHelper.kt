package com.welreno.zj.android.activity.login

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import app.constants.AppConstants
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.main.MainActivity
import com.welreno.zj.android.utils.UserHelper

/**
 * Leaves the launch screen for the app: the home shell when a session is stored, otherwise
 * one-key login when it is enabled and the device supports it, otherwise the phone login form.
 * The splash calls this from several timers and callbacks; only the first call acts.
 */
object AVChatHelper {

    @JvmStatic
    @JvmOverloads
    fun enterApp(activity: Activity, intent: Intent? = null) {
        if (activity.isFinishing) return
        val session = UserHelper.getInstance().userInfo2
        if (UserHelper.getInstance().hasPhoneBound() && !TextUtils.equals("0", session.uid)) {
            val main = Intent(activity, MainActivity::class.java)
            // A deep link kept while the user was not logged in is opened by MainActivity.
            main.data = intent?.data ?: AppConstants.getSharedIntent()?.data
            activity.startActivity(main)
        } else if (OneKeyLoginManager.isAuthEnabled() && OneKeyLoginManager.getAuthHelper()?.checkEnvAvailable() == true) {
            OneKeyLoginManager.startOneKeyLogin(activity)
        } else {
            RegisterAndLoginActivity.startFromOneKeyLogin(activity, false, true)
            activity.overridePendingTransition(R.anim.activity_open_enter_anim, R.anim.activity_open_exit_anim)
        }
        activity.finish()
    }
}
