/*
 * Immutable promotion record; promotionPrice is nullable, so callers must handle a missing price.
 */
package app.model

data class ListenPromotion(
    val promotionId: Int,
    val promotionContent: String,
    val promotionPrice: Double?
)
