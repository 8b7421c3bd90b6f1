/*
 * Pairs a list of orders with a total count, which defaults to zero.
 */
package app.booking.model

data class MyOrderBean(
    //列表
    val list: List<OrderBean>,

    //总量
    val total: Int = 0
)
