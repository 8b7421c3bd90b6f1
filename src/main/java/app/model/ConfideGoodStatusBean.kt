/*
 * Immutable holder of four Int fields; no range checks are applied.
 */
package app.model

data class ConfideGoodStatusBean (
        val status: Int,
        val timeout: Int,
        val wordServiceSwitch: Int,
        val wordServiceTimeout: Int)
