/*
 * Mutable data class for one selectable entry, where isSelect defaults to false unless passed.
 */
package app.model

data class ChooseTitleBean(
    var id: Int,
    var firstCateId: Int,
    var name: String,
    var description: String?,
    var isSelect:Boolean = false
)
