/*
 * Holds one service option with an id and a mutable selection flag that starts false.
 */
package app.booking.model

data class ServiceMethodBean(
    val id: Int,

    //内容
    val optionValue: String,

    //是否选中
    var isSelected: Boolean = false
)
