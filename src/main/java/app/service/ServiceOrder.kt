package app.service

/**
 * 服务单
 * uid                   用户ID
 * userName              用户昵称
 * serviceStatus         服务状态
 * orderId               订单编号
 * serviceId             服务编号
 * serviceType           服务类型
 * orderType             订单类型
 * date                  日期
 * startTimeStr          开始时间
 * endTimeStr            结束时间
 * storeAddress          门店地址
 * storeDistanceStr      门店距离
 * startTimestamp        开始时间时间戳
 * endTimestamp          结束时间时间戳
 * serviceRemainingTime  服务剩余时间
 * */
data class ServiceOrder(
    val uid: Long,
    val userName: String,
    val productName:String,
    val currentNum: String,
    val sumNum: String,
    val serviceDuration: Int,//服务工期
    val appointmentDuration: Int,//预约工期
    var serviceTypeStr: String,
    var serviceType: Int,
    var serviceStatus: Int,//服务状态
    val orderId: String,
    val serviceId: String,
    val orderType: Int,
    val date: String,
    val startTimeStr: String,
    val endTimeStr: String,
    val isStoreRoomRecord: Boolean,//是否有库房领取记录
    val storeAddress: String,//门店地址
    val storeRoomName: String,//门店名称
    val storeDistanceStr: String,//距离
    val startTimestamp: Long,
    val endTimestamp: Long,
    val serviceRemainingTime: Long,
    val storeMapCoordinate: String,//门店地址经纬度
    val reportStatusButtonList: ReportStatusButtonList,
    val commentStatus: Int,//评论状态
    val isAllowDoctorCancelService: Boolean //是否允许医助取消服务
)
