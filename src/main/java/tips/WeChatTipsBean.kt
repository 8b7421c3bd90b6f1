/*
 * Holds one nullable string field; as a data class it gets value-based equals, hashCode, toString
 * and copy.
 */
package tips

data class WeChatTipsBean(
    val value1: String?
)
