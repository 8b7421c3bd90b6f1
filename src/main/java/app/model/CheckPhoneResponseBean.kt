/*
 * Immutable data class holding three Int fields, compared and copied by value.
 */
package app.model

data class CheckPhoneResponseBean(
    val hasPwd: Int,
    val isDoctor: Int,
    val isRegistered: Int,
)
