/*
 * Pairs cost_times text with a WidgetBean that may be null; both can be reassigned.
 */
package app.model

data class ClosedBean(
    var cost_times: String,
    var widget:WidgetBean?
)
