package app.model

/**
 * Description: 订单和频道的关联信息
 */
data class BindOrderIdAndChannelIdBean(val channelId: String, val orderId: String)
