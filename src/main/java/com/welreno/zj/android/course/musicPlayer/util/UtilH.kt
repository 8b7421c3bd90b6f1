/*
 * Saves and reads per-url playback positions in a private SharedPreferences file named by
 * Config.HMusicProgress, with the url as the key.
 */
package com.welreno.zj.android.course.musicPlayer.util

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.welreno.zj.android.course.musicPlayer.Config

/**
 * Describe: 单独存储播放进度
 *
 */
object UtilH{

    /** 保存播放进度 */
    fun saveProgress(context: Context?, url: String?, progress: Int) {
        // Null or empty urls are ignored, and a null context turns the save into a no-op through
        // the safe calls.
        if(TextUtils.isEmpty(url)) {
            return
        }
        var editor: SharedPreferences.Editor? = context?.getSharedPreferences(Config.HMusicProgress, Context.MODE_PRIVATE)?.edit();
        editor?.putInt(url, progress);
        editor?.apply();
    }

    /** 获取播放进度   根据url获取对应的播放进度 */
    fun getProgress(context: Context?, url: String?):Int{
        if(TextUtils.isEmpty(url)) {
            return 0
        }
        val sharedPreferences = context?.getSharedPreferences(Config.HMusicProgress, Context.MODE_PRIVATE)
        // Returns 0 for a blank url, a null context or a url with no stored entry, so 0 also means
        // no saved position.
        return sharedPreferences?.getInt(url, 0) ?: 0;
    }

}
