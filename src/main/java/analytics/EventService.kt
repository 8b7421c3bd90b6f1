package analytics

import api.ApiClient
import app.event3.NewEventApiParams

/** Sends the tracked events to the backend in one request (dmp-event/v1/events/bulk). */
object EventService {
    fun onEvent(params: NewEventApiParams) = ApiClient.onEvent(params)
}
