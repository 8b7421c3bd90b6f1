package app.order

/**
 * 订单详情
 */
data class OrderDetailResponse(val attrCombine:String,//	属性
                               val cateId:Int,//	类型id
                               val cateName:String,//	类型名称
                               val collectUserAppeal:String,
                               val collectUserPurpose:String,
                               val consultTime:Int,
                               val countDown:Int=0,
                               val head120:String,//	头像地址
                               val orderReceivingStatus:Int,
                               val price:Int,//	单价
                               val productName:String,//	套餐名称
                               val subscribeTime:String,
                               val realName:String,//	真实姓名
                               val sendSingleTime:String,
                               val standardOrderId:String,//	订单号
                               val uid:Int,//	用户编号
                               val popWindowSwitch:Int)
