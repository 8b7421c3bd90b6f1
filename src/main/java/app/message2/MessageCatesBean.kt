/*
 * Pairs an integer cate with a uid that may be null.
 */
package app.message2

data class MessageCatesBean(
    val uid :String?,
    val cate :Int
)
