/*
 * Counts started activities to tell when the app moves to the foreground or background. On the
 * first start it logs the switch to confide.log and starts a three-minute repeating RxTimerUtil
 * interval that sends a DoctorOfflineMsg push event with the logged-in uid. On the last stop it
 * logs the switch and calls RxTimerUtil.cancel(). The count stays correct only if each start is
 * matched by a stop.
 */
package com.welreno.zj.android.application

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

import com.obtenia.pushserver.pushagent.YdlPushAgent
import com.welreno.zj.android.av_manager.av.utils.AudioLogUtils
import com.welreno.zj.android.bean.DoctorOfflineMsg
import com.welreno.zj.android.utils.LoginHelper
import com.welreno.zj.android.utils.RxTimerUtil

import java.util.Calendar

class ActivityLifecycle : Application.ActivityLifecycleCallbacks{

    //act_count
    var mActivityCount = 0

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStarted(activity: Activity) {
        //1-在界面栈顶部
        if (mActivityCount == 0) {
            Log.v("ActivityLifecycle",">>>>>>>>>>>>>>>>>>> 切到前台 <<<<<<<<<<<<<<<<")
            val format = AudioLogUtils.format
            val instance = Calendar.getInstance()
            AudioLogUtils.writeAgoraLog("App显示在前台-------" + "Time:" + format.format(instance.time), "confide.log", true)

            // 1000 ms * 60 * 3 = 180000 ms, so three minutes between ticks.
            val INTERVAL_GAP: Long = 1000 * 60 * 3
            RxTimerUtil.interval(INTERVAL_GAP, object : RxTimerUtil.IRxNext {
                override fun doNext(number: Long) {
                    var loginUser = LoginHelper.getInstance().user
                    var uid = loginUser?.uid
                    // Skips the event when no user is logged in, the uid is null, or it is "0".
                    if (uid == null || uid == "0") {
                        return
                    }
                    YdlPushAgent.sendObjectEvent(DoctorOfflineMsg(uid))
                }
            })
        }
        // Incremented after the zero check, so only the first start schedules the timer.
        mActivityCount++
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
        //2-已经不在界面栈顶部
        mActivityCount--
        if (mActivityCount == 0) {
            Log.v("ActivityLifecycle",">>>>>>>>>>>>>>>>>>> 切到后台 <<<<<<<<<<<<<<<<")
            val format = AudioLogUtils.format
            val instance = Calendar.getInstance()
            AudioLogUtils.writeAgoraLog("App切到后台-------" + "Time:" + format.format(instance.time), "confide.log", true)
            RxTimerUtil.cancel()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityResumed(activity: Activity) {
    }
}
