/*
 * Holds one shared Gson instance, created once, for reuse.
 */
package com.welreno.zj.android.utils

import com.google.gson.Gson

object GsonUtils {
     val gson:Gson = Gson()
}
