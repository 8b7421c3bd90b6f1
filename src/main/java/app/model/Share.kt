/*
 * Bundles five read-only strings, and data class equality compares all five.
 */
package app.model

data class Share(
    val content: String,
    val cover: String,
    val desc: String,
    val share_url: String,
    val title: String
)
