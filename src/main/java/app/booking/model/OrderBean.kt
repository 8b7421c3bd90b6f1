package app.booking.model

/**
 * isSelected is mutable and part of equals and hashCode, so toggling it changes equality and hash
 * lookups.
 */
data class OrderBean(
    //订单id
    val id: String,

    val uid: String,

    //头像
    val head: String,

    //昵称
    val nickName: String,

    //备注昵称
    val remarkName: String,

    //商品名称
    val productName: String,

    //套餐内共购买的次数
    val sumPitchNum: Int,

    //套餐内共购买的时长
    val sumTime: Long,

    //套餐内剩余次数
    val remainPitchNum: Int,

    //套餐内剩余时长
    val remainTime: Long,

    //服务方式名称
    val serviceTypeName: String,

    //服务内容单价
    val unitPrice: String,

    //步长
    val stepLength: Int,

    //是否选中
    var isSelected: Boolean = false
)
