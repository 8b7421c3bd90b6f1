/*
 * Sends log records to Aliyun Log Service through one shared producer client and keeps that
 * client's STS credentials current. The first access to the singleton builds the config and client
 * and starts a forced token fetch. Each accepted token is set on the config, and a main-thread
 * refresh is posted five minutes before its parsed expiry. The add methods check expiry before
 * queuing a log, and the send callback asks for a refresh on unauthorized or invalid-parameter
 * results. Refreshes are limited to one per 30 seconds unless forced, skipped until privacy
 * consent is given, and kept to one in flight by an atomic flag.
 */
package app.log

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import app.model.AliyunStsInfo
import api.ApiClient
import app.util3.Logger
import app.util3.ScreenUtils
import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerCallback
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import com.aliyun.sls.android.producer.LogProducerException
import com.aliyun.sls.android.producer.LogProducerResult
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.meituan.android.walle.WalleChannelReader
import com.welreno.zj.android.application.MyApplication
import com.welreno.zj.android.utils.DeviceInfoUtils
import com.welreno.zj.android.utils.UserHelper
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import net.ApiResponse

/**
 * Aliyun SLS logging helper.
 */
class AliyunLogReporter {

    /**
     * The config and client are static, so replacing them through the setters changes which client
     * later add calls use and which config later tokens are set on.
     */
    companion object {
        // 刷新 STS
        const val REFRESH_MARGIN_MS: Long = 5 * 60 * 1000
        // 频繁调用限制的阈值
        const val MIN_REFRESH_INTERVAL_MS: Long = 30 * 1000

        private var sConfig: LogProducerConfig? = null

        private var mClient: LogProducerClient? = null

        /**
         * Java callers see this getter as singleton(), and getInstance is the static form; both
         * return the one holder object.
         */
        @get:JvmName("singleton")
        val instance: AliyunLogReporter
            get() = SingletonHolder.instance

        @JvmStatic
        fun getInstance(): AliyunLogReporter = instance

        fun getClient(): LogProducerClient? = mClient

        fun getConfig(): LogProducerConfig? = sConfig

        fun setClient(client: LogProducerClient?) {
            mClient = client
        }

        fun setConfig(config: LogProducerConfig?) {
            sConfig = config
        }
    }

    /**
     * The holder is initialized on first access, so the constructor and its token fetch run once,
     * at the first request for the instance.
     */
    private object SingletonHolder {
        private val HELPER = AliyunLogReporter()
        val instance: AliyunLogReporter
            get() {
                return HELPER
            }
    }

    /**
     * Set by compareAndSet in refreshSts and cleared after the request ends, so overlapping
     * triggers start at most one request.
     */
    private val refreshing = AtomicBoolean(false)

    private val mainHandler: Handler

    /**
     * The pending scheduled refresh, kept so scheduleRefresh can cancel it before posting a new
     * one.
     */
    private var refreshRunnable: Runnable? = null

    /**
     * Zero means no expiry is known yet, and refreshIfExpiring treats that as due.
     */
    @Volatile
    private var expireTimeMillis: Long = 0
    /**
     * The time the last request started, used for the 30 s limit.
     */
    @Volatile
    private var lastRefreshMillis: Long = 0

    init {
        //这块代码 要在所有的阿里云 操作 之前
        mainHandler = Handler(Looper.getMainLooper())
        // If construction throws, mClient stays null and every add call quietly drops its log.
        try {

            sConfig = LogProducerConfig("cn-hangzhou.log.aliyuncs.com", "example-project", "example-project")

            // Calls refreshSts without force, so a burst of failed sends triggers at most one
            // request per 30 s.
            val callback = LogProducerCallback { resultCode, errorMessage, requestId, bytesSent, count ->
                val result = LogProducerResult.fromInt(resultCode)
                if (result == LogProducerResult.LOG_PRODUCER_SEND_UNAUTHORIZED
                        || result == LogProducerResult.LOG_PRODUCER_PARAMETERS_INVALID) {
                    // 重新刷新
                    refreshSts()
                }
            }
            mClient = LogProducerClient(sConfig, callback)
            // Forced, but still skipped when privacy is not yet agreed; the next add call or
            // failed send then retries.
            refreshSts(true)

        } catch (e: LogProducerException) {
            e.printStackTrace()
        }

    }


    /**
     * Anything other than code "200" with a non-blank key id, secret and token leaves the current
     * credentials and schedule unchanged.
     */
    private fun handleStsResponse(response: ApiResponse<AliyunStsInfo>?) {

        if (response != null && "200" == response.code) {
            val info = response.data
            if (info != null && !info.accessKeyId.isNullOrBlank() && !info.accessKeySecret.isNullOrBlank()
                    && !info.securityToken.isNullOrBlank()) {
                Logger.f("阿里云sts token获取成功,过期时间:${info.expiration}")
                setupSts(info.accessKeyId, info.accessKeySecret, info.securityToken, info.expiration)
            }
        }
    }

    /**
     * 检查是否需要刷新sts ，如果快要过期了就刷新
     */
    fun refreshIfExpiring() {
        val expireTime = expireTimeMillis
        val now = System.currentTimeMillis()
        // Example: expiry 12:00:00 and now 11:55:00 gives now >= expiry minus 300000 ms, so a
        // refresh is requested.
        if (expireTime <= 0 || now >= expireTime - REFRESH_MARGIN_MS) {
            refreshSts()
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun parseExpiration(expiration: String): Long? {
        // Patterns are tried in order and the first that parses wins: a plain "...:00Z" matches
        // the first, a value with milliseconds fails it and matches the second, and numeric
        // offsets fall to the X forms.
        val patterns = listOf(
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "yyyy-MM-dd'T'HH:mm:ssX",
                "yyyy-MM-dd'T'HH:mm:ss.SSSX"
        )
        for (pattern in patterns) {
            try {
                val formatter = SimpleDateFormat(pattern, Locale.US)
                formatter.timeZone = TimeZone.getTimeZone("UTC")
                return formatter.parse(expiration)?.time
            } catch (ignored: Exception) {
            }
        }
        Logger.f("AliYunRichLogsHelper parseExpiration failed: $expiration")
        return null
    }

    @SuppressLint("CheckResult")
    private fun refreshSts(force: Boolean = false) {
        val normalizedNow = System.currentTimeMillis()
        // Example: last request at 10:00:00 and now 10:00:20 gives 20000 < 30000, so the call
        // returns.
        if (!force && normalizedNow - lastRefreshMillis < MIN_REFRESH_INTERVAL_MS) {
            return
        }
        if (!DeviceInfoUtils.isPrivacyAgreed()) {
            return
        }
        if (!refreshing.compareAndSet(false, true)) {
            return
        }
        // Set only after every gate passes, so skipped calls do not extend the 30 s window.
        lastRefreshMillis = normalizedNow
        // doAfterTerminate clears the in-flight flag after both success and error.
        ApiClient.getAliyunStsToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { onRefreshFinished() }
                .subscribe({
                    handleStsResponse(it)
                }, {
                    onStsError(it)
                })
    }

    private fun onRefreshFinished() {
        refreshing.set(false)
    }

    private fun onStsError(e: Throwable) {
        Logger.f("阿里云sts token获取失败:$e")
    }

    private fun setupSts(accessKeyId: String?, secret: String?, token: String?, expiration: String?) {
        if (!accessKeyId.isNullOrBlank() && !secret.isNullOrBlank() && !token.isNullOrBlank()) {
            // If sConfig is null the token is not applied, but the refresh is still scheduled.
            sConfig?.resetSecurityToken(accessKeyId, secret, token)
            scheduleRefresh(expiration)
        }
    }

    private fun scheduleRefresh(expiration: String?) {
        if (expiration.isNullOrBlank()) return
        val expireTime = parseExpiration(expiration)
        if (expireTime != null) {
            expireTimeMillis = expireTime
            // Example: an expiry 60 min ahead gives a 55 min delay. If the expiry is within 5 min,
            // the delay is not positive, nothing is posted, and refreshIfExpiring covers it on the
            // next add.
            val delay = expireTimeMillis - System.currentTimeMillis() - REFRESH_MARGIN_MS
            // Cancelling first keeps at most one scheduled refresh pending.
            refreshRunnable?.let { mainHandler.removeCallbacks(it) }
            refreshRunnable = null
            if (delay > 0) {
                val runnable = Runnable { onScheduledRefresh() }
                refreshRunnable = runnable
                mainHandler.postDelayed(runnable, delay)
            }
        }
    }

    private fun onScheduledRefresh() {
        // Forced so the 30 s limit cannot drop the scheduled refresh.
        refreshSts(true)
    }

    /**
     * 普通日志添加
     */
    fun addLog(key: String, value: String) {
        // The refresh is asynchronous, so this log is queued under whatever credentials the config
        // holds now.
        refreshIfExpiring()
        val log = Log()
        log.putContent(key, value)
        mClient?.addLog(log)
    }

    fun addConsultantLog(key: String, value: String) {
        refreshIfExpiring()
        val log = Log()
        // When no user info is present, the log is sent without a uid field.
        val userSession = UserHelper.getInstance().userInfo2

        log.putContent(key, "Android咨询师端：" + value)
        log.putContent("time", TimeUtils.getNowString())
        log.putContent("osBuild", ScreenUtils.getOsBuild())
        log.putContent(ScreenUtils.getVersionKey(), AppUtils.getAppVersionName())
        userSession?.let { session ->
            log.putContent("uid", session.uid)
        }
        mClient?.addLog(log)
    }

    /**
     * 支持多参数添加
     */
    fun addLogPairs(vararg args: Pair<String, String>) {
        refreshIfExpiring()
        val log = Log()
        val userSession = UserHelper.getInstance().getUserInfo2()
        for (p in args) {
            log.putContent(p.first, p.second)
        }

        // The channel is read from the installed app and appended to a fixed prefix.
        log.putContent("ffrom", "android_expert_" + WalleChannelReader.getChannel(MyApplication.getInstance()))
        log.putContent("isFromApp", "1")
        log.putContent("osBuild", ScreenUtils.getOsBuild())
        log.putContent(ScreenUtils.getVersionKey(), AppUtils.getAppVersionName())

        // The uid is added only for a signed-in user; otherwise the pairs and device fields go
        // alone.
        if (userSession != null) {
            log.putContent("uid", userSession.uid)
        }

        mClient?.addLog(log)
    }

}
