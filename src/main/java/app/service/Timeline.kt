/*
 * Pairs a start and an end timestamp as one immutable value.
 */
package app.service

data class Timeline(
    val startTimestamp: Long,
    val endTimestamp: Long
)
