/*
 * Sets up crash monitoring, APM and a log facility once, then forwards custom errors and analytics
 * events. init2 must run before the report methods, because each report method checks initialized
 * first and does nothing while it is false. Event-reporting failures are caught and logged instead
 * of being thrown to the caller.
 */
package crashreport

import analytics.EventTracker
import android.content.Context
import com.apm.insight.MonitorCrash
import com.apm.insight.log.VLog
import com.bytedance.apm.insight.ApmInsight
import com.bytedance.apm.insight.ApmInsightInitConfig
import org.json.JSONObject

/**
 * @Description 崩溃和自定义日志上报
 */
object CrashReporter
{
    @JvmField
    var initialized = false
    @JvmField
    var monitorCrash: MonitorCrash? = null

    fun init2(context: Context, aid: String, token: String, versionCode: Long, versionName: String, debug: Boolean, uidCall: () -> String?)
    {
        // Returning here leaves initialized false, so in debug builds every report method stays a
        // no-op.
        if (debug) return
        monitorCrash = MonitorCrash.init(context, MonitorCrash.Config.app(aid).token(token).versionCode(versionCode).versionName(versionName).build())
        val apmInsightInitConfig = ApmInsightInitConfig.builder()
            .aid(aid)
            .token(token)
            .blockDetect(true)
            .debugMode(debug)
            .enableLogRecovery(true)
            .setDynamicParams(UserIdDynamicParams(monitorCrash, uidCall))
            .build()
        ApmInsight.getInstance().init(context, apmInsightInitConfig)
        VLog.init(context, 20)
        // This is set only after all the SDK setup calls return, so a throw during setup leaves
        // reporting disabled.
        initialized = true
    }

    fun reportError(type: String, msg: String, err: Throwable)
    {
        if (initialized) monitorCrash?.reportCustomErr(msg, type, err)
    }

    fun reportEvent(event: String, key: String, value: String)
    {
        kotlin.runCatching {
            if (initialized) EventTracker.report(event, hashMapOf(key to value), hashMapOf<String, String>())
        }.onFailure { VLog.e("reportEvent", it.message) }
    }

    fun reportEventWithExt(event: String, key: String, value: String, ext: Map<String, String>)
    {
        kotlin.runCatching {
            // Because runCatching is inline, this return exits reportEventWithExt itself.
            if (!initialized) return
            val mParams = hashMapOf(key to value)
            // An empty ext map takes the plain report path instead of sending an empty JSON
            // object.
            if (ext.isNotEmpty())
            {
                val extJson = JSONObject(ext)
                EventTracker.reportWithExt(event, mParams, hashMapOf<String, String>(), extJson)
            }
            else EventTracker.report(event, mParams, hashMapOf<String, String>())
        }.onFailure { VLog.e("reportEvent", it.message) }
    }
}
