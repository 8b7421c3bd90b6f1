/*
 * Immutable data class pairing a Long id with two non-null text fields.
 */
package app.model

data class DurationDto(
    val durationId: Long,
    val durationText: String,
    val title: String
)
