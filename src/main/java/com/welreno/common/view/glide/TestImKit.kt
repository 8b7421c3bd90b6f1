/*
 * Keeps one process-wide Context set by init; getContext returns null until init has been called.
 */
package com.welreno.common.view.glide

import android.content.Context

class TestImKit {
    companion object {
        private  var mContext:Context? = null

        fun init(context: Context) {
            mContext = context
        }

        fun getContext(): Context? {
            return mContext
        }
    }
}
