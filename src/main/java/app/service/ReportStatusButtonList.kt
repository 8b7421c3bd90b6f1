/*
 * Pairs a service id with its ordered, mutable list of buttons.
 */
package app.service

data class ReportStatusButtonList(
    val serviceId: Long,
    val buttonList: ArrayList<ButtonList>
)
