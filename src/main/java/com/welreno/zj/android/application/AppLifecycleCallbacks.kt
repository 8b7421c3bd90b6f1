/*
 * Tracks how many activities are started to detect when the app moves between foreground and
 * background, and runs app-wide work on each switch. When the count goes from 0 to 1 it sets
 * isForeground and reports foreground use status. It also starts a repeating heartbeat poll and a
 * three-minute timer, and for a user with a bound phone it runs a call check, a remind-info
 * request and a time-zone sync. When the count returns to 0 it reverses this: it reports
 * background status, cancels the timer and unsubscribes the poll. The companion holds the shared
 * isForeground flag and the handlers the request lambdas call.
 */
package com.welreno.zj.android.application

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import app.log.AliyunLogReporter
import app.prefs.AppPrefs
import app.rtc3.ChannelManager
import app.util3.ToastUtils2
import api.ApiClient
import api.ApiRequestObserver
import api.CallEventReporter
import call2.CallChecker
import com.tencent.mmkv.MMKV
import com.welreno.zj.android.activity.login.SplashActivity
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.bean.DoctorOfflineMsg
import com.welreno.zj.android.http.DeviceEvent
import com.welreno.zj.android.live.YdlLiveActivity
import com.welreno.zj.android.utils.DelayTimer
import com.welreno.zj.android.utils.UserHelper
import com.welreno.zj.android.view.floatview.ConsultOrderTimeFloatViewHelper
import bus.EventPoster
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import net.ApiResponse
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class AppLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * Number of activities started but not yet stopped. For A started, B started, A stopped, B
     * stopped it goes 0, 1, 2, 1, 0, and only the first 0 and the final 0 trigger switch work.
     */
    var startedActivityCount = 0
    /**
     * Heartbeat poll, non-null and subscribed only between a foreground entry and the next
     * background switch.
     */
    var pollSubscription: Subscription? = null

    override fun onActivityStarted(activity: Activity) {
        com.apm.insight.log.VLog.i(TAG, "onActivityStarted:" + activity.javaClass.simpleName)
        // Checked before the increment at the end of the method, so this block runs only for the
        // first started activity.
        if (startedActivityCount == 0) {
            AliyunLogReporter.getInstance().addConsultantLog("Other", ">> 切到前台 <<")
            MyApplication.getInstance().startChatHelperInBackground()
            isForeground = true
            // Use status 1 is sent on entering the foreground and 2 on leaving it, each only with
            // a bound phone and pendingCount exactly 1.
            if (UserHelper.getInstance().hasPhoneBound() && AppPrefs.pendingCount == 1) {
                ApiClient.appUseStatus2(1).compose(ApiRequestObserver<String>(true))
                        .subscribe({ ss -> onForegroundResult(ss) },
                                { e -> onForegroundReportError(e) })
            }
            // Keeps a single poll running; onActivityStopped nulls the field so the next
            // foreground entry creates a fresh one.
            if (pollSubscription == null || pollSubscription!!.isUnsubscribed) {
                // Initial delay 0 fires the first tick at once, then one every countdownSeconds
                // seconds; ticks arrive on the main thread, and the lambda keeps the activity that
                // started the poll.
                pollSubscription = Observable.interval(0L, AppPrefs.countdownSeconds.toLong(), TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ aLong -> checkSessionOnTick(activity, aLong) }, { throwable -> onPollError(throwable) })
            }
            // Delay is 3*60*1000 = 180000 ms; onActivityStopped calls DelayTimer.cancel() when the
            // app leaves the foreground.
            DelayTimer.startDelay(3 * 60 * 1000L) { aLong -> postDoctorOfflineMsg(aLong) }
            CallEventReporter.reportCallEvent(ChannelManager.channelName, DeviceEvent(DeviceEvent.Event.beForeground), null, null, null, null)
            if (UserHelper.getInstance().hasPhoneBound()) {
                CallChecker.checkCall(activity, delay = 2L)
                if (activity !is SplashActivity) {
                    ConsultOrderTimeFloatViewHelper.requestRemindInfo(activity)
                }
                // 保存时区
                val timeZoneID = TimeZone.getDefault().id
                // Compares against the last saved ID, empty by default, so the server is updated
                // only when the zone differs; saveTimeZone stores the ID only on code 200, so a
                // failed update is sent again on the next foreground entry.
                if (!TextUtils.equals(timeZoneID, MMKV.defaultMMKV().decodeString("timeZoneID", ""))) {
                    ApiClient.updateCurrentTimeZone2(timeZoneID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ ss -> saveTimeZone(timeZoneID, ss) }, { e -> ApiClient.handleRequestError(e) })
                }
            }
        }
        startedActivityCount++
    }

    override fun onActivityStopped(activity: Activity) {
        com.apm.insight.log.VLog.i(TAG, "onActivityStopped:" + activity.javaClass.simpleName)
        // Pre-decrement, then check, mirroring onActivityStarted, so background work runs only
        // when the last started activity stops.
        --startedActivityCount
        if (startedActivityCount == 0) {
            val isLive = activity is YdlLiveActivity

            isForeground = false
            AliyunLogReporter.getInstance().addConsultantLog("Other", ">> 切到后台 <<")
            MyApplication.getInstance().stopChatHelperInBackground()
            if (UserHelper.getInstance().hasPhoneBound() && AppPrefs.pendingCount == 1) {
                ApiClient.appUseStatus2(2).compose(ApiRequestObserver<String>(true))
                        .subscribe({ ss -> onBackgroundResult(ss) },
                                { e -> onBackgroundReportError(e) })
            }
            CallEventReporter.reportCallEvent(ChannelManager.channelName, DeviceEvent(DeviceEvent.Event.beBackground), null, null, null, null)
            DelayTimer.cancel()
            pollSubscription?.unsubscribe()
            pollSubscription = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}


    companion object {
        // 应用是否在前台
        @JvmStatic
        var isForeground = false
        const val TAG = "ActivityLifecycle"

        private fun checkSessionOnTick(activity: Activity, aLong: Long?) {
            if (UserHelper.getInstance().hasPhoneBound()) {
                ApiClient.appUseStatusHeartBeat2(1).compose(ApiRequestObserver<String>(false))
                        .subscribe({ ss -> handleSessionExpired(activity, ss) },
                                { e -> onSessionCheckError(e) })
            }
        }

        private fun handleSessionExpired(activity: Activity, ss: ApiResponse<String>) {
            // A 401 heartbeat reply logs out through the activity the poll captured and shows a
            // toast.
            if ("401" == ss.code) {
                UserHelper.getInstance().logout2(activity as BaseActivity, false)
                ToastUtils2.showToastGlobal("未登录")
            }
        }

        private fun postDoctorOfflineMsg(aLong: Long) {
            val userSession = UserHelper.getInstance().userInfo2
            if (userSession?.uid != null && userSession.uid != "0") {
                EventPoster.post(DoctorOfflineMsg(userSession.uid))
            }
        }

        private fun onForegroundResult(ss: ApiResponse<String>) {}
        private fun onForegroundReportError(e: Throwable) {
            ApiClient.handleRequestError(e)
        }

        private fun onSessionCheckError(e: Throwable) {
            ApiClient.handleRequestError(e)
        }

        private fun onPollError(throwable: Throwable) {}
        private fun saveTimeZone(timeZoneID: String, ss: ApiResponse<Boolean>) = if ("200" == ss.code) MMKV.defaultMMKV().encode("timeZoneID", timeZoneID) else {}

        private fun onBackgroundResult(ss: ApiResponse<String>) {}
        private fun onBackgroundReportError(e: Throwable) {
            ApiClient.handleRequestError(e)
        }
    }
}
