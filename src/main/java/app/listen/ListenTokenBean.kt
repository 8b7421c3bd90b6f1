/*
 * Holds a listen token with its expiry and type, all as nullable strings.
 */
package app.listen

data class ListenTokenBean(
    val token: String?,
    val expired: String?,
    val type: String?,
)
