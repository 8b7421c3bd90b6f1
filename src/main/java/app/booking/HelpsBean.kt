/*
 * Pairs a help title with its link; both default to empty.
 */
package app.booking

data class HelpsBean(
    var title: String? = "",
    var url: String? = ""
) {
    override fun toString(): String {
        return "HelpsBean(title=$title, url=$url)"
    }
}
