package request

/** Body of the order requests a counsellor sends from a chat card: the order's id. */
data class OrderConfirmRequest(val orderId: Long?)
