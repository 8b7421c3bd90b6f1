/*
 * Mutable coupon-receipt record whose fields all default to null, so an empty instance can be
 * built and filled in later.
 */
package app.model

data class ReceiveCoupon(
        var receive_id: Int? = null,
        var uid: Int? = null,
        var receive_date: String? = null,
        var coupon_id: String? = null,
        var is_full: Boolean? = null,
        var is_receive: Boolean? = null,
        var un_receive_reason: String? = null
)
