/*
 * Groups one basic item, two item lists and explanations; every field is nullable, so readers must
 * handle each missing section.
 */
package app.model

/**
 * 总bean
 */
data class GoodBundle(
    val basicItem: GoodItem?,
    val basicItemList: ArrayList<GoodItem>?,
    val promotionItems: ArrayList<GoodItem>?,
    val explains: ArrayList<ExplainBean>?
) {
    override fun toString(): String {
        return "ConfideAllGoodBean(basicItem=$basicItem, basicItemList=$basicItemList, promotionItems=$promotionItems, explains=$explains)"
    }
}
