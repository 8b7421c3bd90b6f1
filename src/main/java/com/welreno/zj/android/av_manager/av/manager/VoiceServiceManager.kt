/*
 * Keeps one shared instance bound to the Activity passed on the first call, and later getInstance
 * calls ignore their argument.
 */
package com.welreno.zj.android.av_manager.av.manager

import android.annotation.SuppressLint
import android.app.Activity

class VoiceServiceManager private constructor(mActivity: Activity) {
    private var mActivity: Activity
    private var requestCalculate:Int = 0

    companion object {
        @SuppressLint("StaticFieldLeak")
        var instance: VoiceServiceManager? = null
        /**
         * Synchronized so that concurrent first calls create only one instance.
         */
        @Synchronized
        fun getInstance(activity: Activity): VoiceServiceManager {
           if (instance == null){
               instance = VoiceServiceManager(activity)
               instance!!.requestCalculate = 0
           }
            return instance!!
        }
    }

    init {
        this.mActivity = mActivity
    }


}
