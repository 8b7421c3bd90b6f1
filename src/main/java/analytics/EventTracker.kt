/*
 * Builds analytics requests from an event id plus property maps and sends them in the background.
 * trackEvent turns each map into a timestamped event, adds device, screen and wifi details and the
 * event remembered from the previous call, then hands the request to sendRequest. currentEvent is
 * shared state across calls: after each send it holds the first event of that call. report and
 * reportWithExt merge their maps into one property map before calling trackEvent.
 */
package analytics

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import app.event3.NewEventApiParams
import app.event3.NewEventBean
import app.util3.AppContext
import app.util3.ScreenUtils
import com.blankj.utilcode.util.NetworkUtils
import java.util.Locale
import org.json.JSONObject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class EventTracker {

    companion object {

        /**
         * Used as the previous event before anything is tracked, and after a call with no maps.
         */
        private val defaultEvent =
            NewEventBean(0, "", hashMapOf("part" to "", "position" to "", "element" to ""))

        @JvmStatic
        var currentEvent: NewEventBean = defaultEvent

        @JvmStatic
        fun trackEvent(eventId: String, vararg propertyArray: HashMap<String, Any>) {
            // Context and wifi lookups fail quietly; without a context both screen sizes are sent
            // as 0.
            var appContext: Context? = null
            var isNetworkConnected = false

            try {
                appContext = AppContext.getContext()
            } catch (e: Exception) {
            }

            try {
                // The wifi field is sent as 0 when this returns true and as 1 otherwise, including
                // when the check throws.
                isNetworkConnected = NetworkUtils.isWifiConnected()
            } catch (e: Exception) {
            }

            try {
                val eventList = arrayListOf<NewEventBean>()
                // Each map becomes its own event with its own timestamp; with no maps the list is
                // empty but a request is still sent.
                for (dataMap in propertyArray) {
                    eventList.add(
                        NewEventBean(System.currentTimeMillis(), eventId, dataMap)
                    )
                }
                // The second constructor parameter is left at its default value
                val params = NewEventApiParams(
                    System.currentTimeMillis(),
                    before_event = currentEvent,
                    os = "Android",
                    os_version = Build.VERSION.RELEASE,
                    manufacturer = Build.BRAND?.trim()?.toString()?.uppercase(Locale.getDefault()) ?: "",
                    model = Build.MODEL,
                    screen_width = if (appContext != null) ScreenUtils.getScreenWidth(appContext) else 0,
                    screen_height = if (appContext != null) ScreenUtils.getScreenHeight(appContext) else 0,
                    wifi = if (isNetworkConnected) 0 else 1,
                    events = eventList
                )
                sendRequest(params)
                // Updated after sending, so before_event always refers to the previous call:
                // calling with maps A and B, then with C, sends C's request with A's event as
                // before_event.
                currentEvent = if (eventList.isNotEmpty()) eventList[0] else defaultEvent
            } catch (e: Exception) {
                // If building the request throws, nothing is sent and currentEvent keeps its old
                // value.
                e.printStackTrace()
            }
        }

        /** One event whose properties are the given maps together. */
        @JvmStatic
        fun report(eventId: String, params: Map<String, String>, extra: Map<String, String>) {
            // On a duplicate key the value from extra replaces the one from params.
            trackEvent(eventId, HashMap<String, Any>(params + extra))
        }

        /** Like report, with the entries of ext added to the properties. */
        @JvmStatic
        fun reportWithExt(eventId: String, params: Map<String, String>, extra: Map<String, String>, ext: JSONObject) {
            val properties = HashMap<String, Any>(params + extra)
            // Keys from ext overwrite keys of the same name from params or extra.
            ext.keys().forEach { key -> properties[key] = ext.get(key) }
            trackEvent(eventId, properties)
        }

        @SuppressLint("CheckResult")
        fun sendRequest(params: NewEventApiParams) {
            try {
                // The result is ignored and failures are only printed, which is why the
                // CheckResult lint is suppressed.
                EventService.onEvent(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ }, { e -> e.printStackTrace() })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
