/*
 * Immutable data holder for one button, with an integer type, label text and url.
 */
package app.model2

data class ActionButton(
        val type: Int,
        val text: String,
        val url: String
)
