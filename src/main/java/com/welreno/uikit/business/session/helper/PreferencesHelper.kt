/*
 * Stores per-conversation chat status strings in one private SharedPreferences file named by
 * TEMP_TEST. Each key is USER_TO_USER_CHAT_STATUS with keyExt appended; for example, keyExt "42"
 * gives "user_to_user_chat_status42".
 */
package com.welreno.uikit.business.session.helper

import android.content.Context
import android.text.TextUtils

object PreferencesHelper {
     private var USER_TO_USER_CHAT_STATUS = "user_to_user_chat_status"
     var TEMP_TEST = "temp_test"
        private set

    fun saveUserToUserChatStatus(context: Context, keyExt: String, status: String) {
        putString(context, USER_TO_USER_CHAT_STATUS + keyExt, status)
    }

    fun getUserToUserChatStatus(context: Context, keyExt: String): String {
        val status = getString(context, USER_TO_USER_CHAT_STATUS + keyExt)
        // A null or empty stored value comes back as an empty string, so callers never receive
        // null.
        return if (TextUtils.isEmpty(status)) "" else status!!
    }

    fun putString(context: Context, key: String, value: String) {
        // All values go to the TEMP_TEST preferences file in private mode; commit writes
        // synchronously.
        val settings = context.getSharedPreferences(TEMP_TEST, Context.MODE_PRIVATE)
        val editor = settings.edit()
        editor.putString(key, value)
        editor.commit()
    }


    fun getString(context: Context, key: String): String? {
        // The default of "" means a key that was never set reads as empty.
        return context.getSharedPreferences(TEMP_TEST, Context.MODE_PRIVATE).getString(key, "")
    }

}
