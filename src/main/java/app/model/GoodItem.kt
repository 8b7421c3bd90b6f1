/*
 * Describes one product by id, name, validity text, original price, step length and service type;
 * listenPromotion may be null.
 */
package app.model

/**
 * 商品bean
 */
data class GoodItem(
    val productId: Long,
    val name: String,
    val validityDesc: String,
    val originPrice: Double,
    val stepLength: Int,
    val serviceType: Int,
    val listenPromotion: ListenPromotion?
) {
    /**
     * Output is labelled ConfideGoodBean, not GoodItem.
     */
    override fun toString(): String {
        return "ConfideGoodBean(productId=$productId, name=$name, validityDesc=$validityDesc, originPrice=$originPrice, stepLength=$stepLength, serviceType=$serviceType, listenPromotion=$listenPromotion)"
    }
}
