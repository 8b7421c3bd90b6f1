/*
 * Groups four required, immutable strings: a title, content, a link and its linkWord.
 */
package app.model

data class ExplainBean(
    val title: String,
    val content: String,
    val link: String,
    val linkWord: String
)
