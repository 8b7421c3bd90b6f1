/*
 * Immutable pair of nullable integers; callers must handle null values.
 */
package app.model

data class AppUseStatusBean(val value1: Int?, val value2: Int?)
