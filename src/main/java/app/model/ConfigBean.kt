/*
 * Immutable pair of two non-null strings, with value-based equality and copy.
 */
package app.model

data class ConfigBean(
    val value1: String,
    val value2: String
)
