/*
 * Holds one route entry: a name, its sort position, a remark and two values.
 */
package app.booking.model

data class ConsultRouteBean(
    val name: String,//名字
    val sortNumber: Int,//排序
    val remark: String,
    val value1: String,
    val value2: String
)
