/*
 * Persists the app settings bean as one JSON string under a single key in its own preferences
 * file, and reads it back. Writes go through Gson and only print any failure. Reads return a fresh
 * default bean when the stored text is empty or when parsing fails, so callers always get a
 * non-null bean.
 */
package com.welreno.zj.android.manager

import com.welreno.zj.android.manager.moudle.AppSettingBean
import com.welreno.zj.android.utils.GsonUtils
import com.welreno.zj.android.utils.SharedPreferencesEditor

object AppSettingSP {

    private var app_sharedPreference_name = "app_settings_zj"
    private var app_setting_key = "app_set_key_zj"


    fun setAppSettings(appSettingBean: AppSettingBean) {
        try {
            val content = GsonUtils.gson.toJson(appSettingBean)
            SharedPreferencesEditor.putFileString(app_sharedPreference_name, app_setting_key, content)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getAppSettings(): AppSettingBean {
        var appSettingBean: AppSettingBean
        val content = SharedPreferencesEditor.getFileString(app_sharedPreference_name, app_setting_key)
        if ("" == content) {
            appSettingBean = AppSettingBean()
        } else {
            try {
                appSettingBean = GsonUtils.gson.fromJson(content, AppSettingBean::class.java)
                // A null result from Gson ends up as a default bean, either here or through the
                // catch below, so the method never returns null.
                appSettingBean = appSettingBean ?: AppSettingBean()
            } catch (e: Exception) {
                e.printStackTrace()
                return AppSettingBean()
            }

        }
        return appSettingBean
    }


}
