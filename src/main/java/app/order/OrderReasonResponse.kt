package app.order

/**
 * 更新订单原因（状态码）
 */
data class OrderReasonResponse(val des:String,
                               val id:String,
                               val isSelect:Boolean=false//是否选中
                               )
