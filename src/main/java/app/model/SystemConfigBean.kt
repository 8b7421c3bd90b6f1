/*
 * Wraps one immutable string, value1, in a data class with value-based equality.
 */
package app.model

data class SystemConfigBean(
    val value1: String
)
