/*
 * Mutable coupon record with defaults on every property, so an instance exists before any field is
 * assigned.
 */
package app.model

class CouponInfo {
    var amount = 0.0
    var couponId: String? = null
    var couponType: String? = null

    /**
     * 全场通用优惠券字段
     */
    var isFull = false
    var discount = 0.0 //折扣
    var expirationDays: Long = 0 // 有效期天数
    var isReceive = false
    /**
     * Start and end dates stay nullable strings here, with no parsing or format check.
     */
    var startDate //有效期开始时间
            : String? = null
    var endDate //有效期结束时间
            : String? = null
    var desc: String? = null
    var couponReceivePage: String? = null //获得优惠券的页面
    var name: String? = null
    var upperLimit = 0.0
    var threshold = 0.0
}
