/*
 * Saves and reads one integer per URL key in the SharedPreferences file named by
 * Config.HMusicProgress.
 */
package app.player2

import android.content.Context
import android.text.TextUtils
import com.welreno.zj.android.course.musicPlayer.Config

object UrlIntStore {

    fun getCachedInt(context: Context?, url: String?): Int {
        // An empty or null URL or a null context yields 0, the same as a missing entry.
        if (TextUtils.isEmpty(url)) return 0
        val sp = context?.getSharedPreferences(Config.HMusicProgress, Context.MODE_PRIVATE)
        return sp?.getInt(url!!, 0) ?: 0
    }

    fun putCachedInt(context: Context?, key: String?, value: Int) {
        if (TextUtils.isEmpty(key)) return
        val sp = context?.getSharedPreferences(Config.HMusicProgress, Context.MODE_PRIVATE)
        val editor = sp?.edit()
        editor?.putInt(key!!, value)
        // apply writes to disk asynchronously, but the in-memory value changes at once, so an
        // immediate read sees it.
        editor?.apply()
    }
}
