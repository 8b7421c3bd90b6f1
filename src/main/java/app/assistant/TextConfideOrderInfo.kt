package app.assistant

import com.google.gson.annotations.SerializedName

/**
 * @property orderId 订单id
 * @property orderDuration 订单总时长
 * @property remainingDuration 订单剩余时长
 * @property orderLifecycle 订单生命周期
 */
data class TextConfideOrderInfo (
    @SerializedName("orderId")
    var orderId: Long,
    @SerializedName("orderDuration")
    var orderDuration: Int,
    @SerializedName("orderLifecycle")
    var orderLifecycle: Int,
    @SerializedName("remainingDuration")
    var remainingDuration: Int
)
