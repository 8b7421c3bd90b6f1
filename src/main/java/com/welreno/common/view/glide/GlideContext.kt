/*
 * Holds one application-wide Context in a static field that Java callers can read directly or
 * through getContext. It stays null until setContext runs.
 */
package com.welreno.common.view.glide

import android.content.Context

class GlideContext {
    companion object {
        @JvmField
        var appContext: Context? = null

        @JvmStatic
        fun getContext(): Context? = appContext

        @JvmStatic
        fun setContext(context: Context) {
            appContext = context
        }
    }
}
