/*
 * Stores one LoginState as JSON under a fixed preference file and key, decoding it again on every
 * read and returning a new LoginState when the stored text is empty or cannot be parsed.
 */
package app.config2

import app.login.LoginState
import com.welreno.zj.android.utils.GsonHolder
import com.welreno.zj.android.utils.SpUtils

/**
 * 应用设置的本地存储
 */
object AppSettingsStore {

    private val SP_NAME = "app_settings_zj"
    private val SP_KEY = "app_set_key_zj"

    /**
     * There is no cache, so each access re-reads and re-parses the stored text, and every field
     * read through it pays that cost.
     */
    val settings: LoginState
        get() {
            val str = SpUtils.getPrefString(SP_NAME, SP_KEY)
            return if("" == str){
                LoginState();
            } else {
                try {
                    GsonHolder.gson.fromJson<LoginState>(str, LoginState::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    LoginState()
                }
            }

        }

    /**
     * Serialization or write errors are printed and swallowed, so the caller gets no sign of
     * failure.
     */
    fun saveSettings(appSettingBean: LoginState) {
        try {
            val str = GsonHolder.gson.toJson(appSettingBean)
            SpUtils.putPrefString(SP_NAME, SP_KEY, str)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
