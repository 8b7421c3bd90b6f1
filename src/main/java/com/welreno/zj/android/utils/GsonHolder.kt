/*
 * Holds one shared Gson instance with default settings for reuse.
 */
package com.welreno.zj.android.utils

import com.google.gson.Gson

object GsonHolder {
    val gson = Gson()
}
