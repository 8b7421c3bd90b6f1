/*
 * Immutable record; every field, min, max and sublevelTypes included, may be null.
 */
package app.model

data class SelectPromotionTypeBean(val promotionTypeId: Int?, val name: String?, val max: Int?, val min: Int?,val sublevelTypes: List<SublevelTypes>?)
