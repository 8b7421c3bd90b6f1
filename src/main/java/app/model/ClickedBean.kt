/*
 * Data holder pairing a cost_times string with an optional WidgetBean.
 */
package app.model

data class ClickedBean(
    var cost_times: String,
    var widget: WidgetBean?
)
