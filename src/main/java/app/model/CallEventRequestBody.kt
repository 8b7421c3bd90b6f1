/*
 * Call event fields, all strings; only the session may be null.
 */
package app.model

data class CallEventRequestBody(
        var session: String?,
        var line: String,
        var status: String,
        var response: String,
        var eventTime: String
)
