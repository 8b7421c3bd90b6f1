/*
 * Mutable event data holding a close flag, an optional title and description, and an id.
 */
package app.event2

data class PublishGoodCloseEvent(
    var close: Boolean,
    var title: String?,
    var desc: String?, var id: Int
)
