/*
 * Holds an exposure rule as a period string plus integer times and interval.
 */
package app.model

/**
 * 曝光规则
 */
data class ExposureRule(
    var period: String,
    var times: Int,
    var interval: Int
) {
    override fun toString(): String {
        return "ExposureBean(period=$period, times=$times, interval=$interval)"
    }
}
