/*
 * Carries a button's key, link and label, each defaulting to empty text.
 */
package app.booking

data class ButtonsBean(
    var key: String? = "",
    var url: String? = "",
    var name: String? = ""
) {
    override fun toString(): String {
        return "ButtonsBean(key=$key, url=$url, name=$name)"
    }
}
