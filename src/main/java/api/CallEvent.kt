package api

import com.welreno.zj.android.http.EventType
import com.welreno.zj.android.http.ReportLevel

/** One call event: its kind, name (the enum constant), readable description and severity. */
open class CallEvent(
    val eventType: EventType,
    val eventName: String,
    val eventDesc: String,
    @ReportLevel val reportLevel: Int
)
