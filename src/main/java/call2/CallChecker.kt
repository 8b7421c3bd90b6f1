/*
 * Asks the server whether a call is waiting and, if so, opens the audio call page. checkCall
 * cancels any earlier check still pending, so only the latest one delivers. It waits delay
 * seconds, queries ApiClient.checkCall on the IO scheduler, and handles the reply on the main
 * thread. A successful reply with callType 1 either stops early or starts ConfideAudioHomeActivity
 * with the call data. It stops early when line is "15" or when the call page or RTC session
 * already holds the channel. A notification is added when the app is in the background. A failed
 * or empty reply reaches onFailure and cancels the call notification.
 */
package call2

import android.content.Context
import android.content.Intent
import com.apm.insight.log.VLog
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.google.gson.Gson
import com.obtenia.ydl_av.chat.bean.AudioMessageBean
import com.welreno.zj.android.activity.login.LoginSuccessUtils
import com.welreno.zj.android.activity.main.MainActivity
import com.welreno.zj.android.av_manager.av.ConfideAudioHomeActivity
import com.welreno.zj.android.av_manager.utils.rtc.SingleRTCManager
import com.welreno.zj.android.utils.GsonHolder
import com.welreno.zj.android.utils.LogUtil
import com.welreno.zj.android.utils.NotificationsUtils
import app.log.AliyunLogReporter
import app.util3.ActivityStack
import api.ApiClient
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object CallChecker {
    private const val keyLatestChannel = "KeyLatestChannel"
    /**
     * The pending check is shared by every caller of this object, so a new checkCall can cancel
     * the previous one.
     */
    private var checkSubscription: Subscription? = null

    /**
     * 检查呼叫
     */
    fun checkCall(context: Context, channelId: String? = null, delay: Long = 0, onFailure: ((errorMsg: String) -> Unit)? = null) {
        AliyunLogReporter.getInstance().addConsultantLog("Agora", "checkCall")
        // Unsubscribing first drops the reply of an earlier check, including one still waiting out
        // its delay, so two overlapping checks do not both open the call page.
        checkSubscription?.unsubscribe()
        // delay is in seconds. With the default 0 the request starts at once; with delay 3 it is
        // sent about 3 seconds later.
        checkSubscription = Observable.just(1).delay(delay, TimeUnit.SECONDS)
            .flatMap { ApiClient.checkCall(channelId) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                    // Success needs both code "200" and non-null data. Anything else takes the
                    // else branch below.
                    val isSuccess = "200" == it.code
                    if (isSuccess && it.data != null) {
                        AliyunLogReporter.getInstance()
                                .addConsultantLog("Agora",
                                        "此次checkCall延迟了${delay}秒执行,wifi:${NetworkUtils.isWifiConnected()}");
                        val data = it.data
                        // Only callType 1 is acted on. A successful reply of any other type
                        // reaches only the delay-0 logging at the end.
                        if (data.callType == 1) {
                            // For line "15" no page is opened. ensureTimLoggedInIfNeeded runs if
                            // MainActivity is in the stack, and the toast is shown only for an
                            // immediate check (delay 0).
                            if("15" == data.line) {
                                if(ActivityStack.hasActivity(MainActivity::class.java)) {
                                    LoginSuccessUtils.ensureTimLoggedInIfNeeded()
                                }
                                if(delay == 0L) {
                                    ToastUtils.showShort("通话邀请已失效")
                                }
                                // Returning here also skips the delay-0 reply log at the end of
                                // the handler.
                                return@subscribe
                            }
                            if (!data.channelId.isNullOrEmpty()) {
                                if ( ActivityStack.getActivityCount() > 0) {
                                    AliyunLogReporter.getInstance().addConsultantLog("Agora",
                                            "checkCall#当前栈顶活跃activity是否为倾诉页：${ActivityStack.getTopActivity() is ConfideAudioHomeActivity},app在前台：${AppUtils.isAppForeground()}")
                                    AliyunLogReporter.getInstance().addConsultantLog("Agora", ActivityStack.describeStack())
                                    // First duplicate filter: the call is dropped when the call
                                    // page is on top and its stored callParam holds a channelId
                                    // contained in the new one. contains is a substring test, so a
                                    // stored "ab" matches a new "xabc".
                                    if (ActivityStack.getTopActivity() is ConfideAudioHomeActivity && !ConfideAudioHomeActivity.callParam.isNullOrEmpty()) {
                                        if (data.channelId!!.contains(GsonHolder.gson.fromJson(ConfideAudioHomeActivity.callParam, AudioMessageBean::class.java).channelId!!)) {
                                            AliyunLogReporter.getInstance().addConsultantLog("Agora", "checkCall#来电重复，过滤掉重复来电${data.channelId}");
                                            return@subscribe
                                        }
                                    }
                                }

                                // Second filter: while the RTC manager reports a connection, the
                                // same channel test applies, whatever activity is on top.
                                if(SingleRTCManager.getInstance().isConnected()) {
                                    if (!ConfideAudioHomeActivity.callParam.isNullOrEmpty()) {
                                        if (data.channelId!!.contains(GsonHolder.gson.fromJson(ConfideAudioHomeActivity.callParam, AudioMessageBean::class.java).channelId!!)) {
                                            AliyunLogReporter.getInstance().addConsultantLog("Agora", "checkCall#来电重复，当前已接听，过滤掉重复来电${data.channelId}");
                                            return@subscribe
                                        }
                                    }
                                }

                                val intent = Intent(context, ConfideAudioHomeActivity::class.java)
                                // The call bean is built from the reply. remainingTime and
                                // totalDuration are widened to Long, and the first field is fixed
                                // at 0.
                                val bean = AudioMessageBean(0, data.channelId, data.userId, data.headImage, data.userName,
                                        data.remainingTime.toLong(), data.totalDuration.toLong(), data.relationId, null, null, null)
                                // The bean travels to the call page as JSON under the "param"
                                // extra.
                                intent.putExtra("param", Gson().toJson(bean))
                                context.startActivity(intent)
                                AliyunLogReporter.getInstance()
                                        .addConsultantLog("CallCheck", "call check go ConfideAudioHomeActivity")
                                // The notification is shown only when no call page is in the stack
                                // and AppUtils.isAppForeground() is false.
                                if (!ActivityStack.hasActivity(ConfideAudioHomeActivity::class.java) && !AppUtils.isAppForeground()) {
                                    NotificationsUtils.showCallNotification(context, intent, bean.userName ?: "用户");
                                }
                            }
                        }
                    } else {
                        // onFailure runs only when a specific channelId was asked for. A general
                        // check fails silently, apart from cancelling the notification.
                        if (!channelId.isNullOrEmpty()) {
                            onFailure?.invoke(it.msg)
                        }
                        // The call notification is cancelled on every unsuccessful or data-less
                        // reply.
                        NotificationsUtils.cancelCallNotification(ActivityStack.getTopActivity())
                    }
                    // Only immediate checks log the reply: the data as JSON, or "code，msg" when
                    // data is null. A serialization failure is logged with VLog instead of
                    // escaping the callback.
                    if (delay == 0L) {
                        var msg = ""
                        try {
                            if (it.data != null)
                                msg = Gson().toJson(it.data)
                            else
                                msg = "${it.code}，${it.msg}"
                            AliyunLogReporter.getInstance().addConsultantLog("callCheck", msg)
                        } catch (ex: Throwable) {
                            VLog.e("callCheck", ex.message)

                        }

                    }
                },
                    ::onCheckCallError
            )
    }

    /**
     * Request errors, and in RxJava 1 also exceptions thrown inside the success handler, end up
     * only in the log; onFailure is not called for them.
     */
    private fun onCheckCallError(e: Throwable) {
        LogUtil.E(e.message)
    }
}
