/*
 * Keeps per-user chat status strings in one private SharedPreferences file. getStatus and
 * setStatus add the fixed prefix to the caller's key extension and then call getString and
 * putString, which open the file on each call.
 */
package app.common3

import android.content.Context
import android.content.SharedPreferences

object ChatStatusPrefs {
    const val prefsName = "temp_test"
    const val statusKeyPrefix = "user_to_user_chat_status"

    fun getStatus(context: Context, keyExt: String): String {
        // A missing key gives the empty default, and orEmpty maps a stored null to empty as well.
        return getString(context, statusKeyPrefix + keyExt).orEmpty()
    }

    fun setStatus(context: Context, keyExt: String, status: String) {
        putString(context, statusKeyPrefix + keyExt, status)
    }

    fun putString(context: Context, key: String, value: String) {
        val editor: SharedPreferences.Editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
        editor.putString(key, value)
        // commit writes synchronously and blocks the calling thread until the write finishes.
        editor.commit()
    }

    fun getString(context: Context, key: String): String? {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, "")
    }

    fun getPreferencesName(): String = prefsName
}
