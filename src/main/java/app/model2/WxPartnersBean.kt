/*
 * Immutable data holder pairing a title and content with a list of ActionButton entries.
 */
package app.model2

data class WxPartnersBean(
        val buttons: List<ActionButton>,
        val content: String,
        val title: String
)
