/*
 * Immutable pair of two non-null strings, suggestMsg and sourceMsg, compared by value.
 */
package app.model

data class AiReplyBean(
    val suggestMsg: String,
    val sourceMsg: String
)
