/*
 * Mutable data class with a single nullable String field, associated_with.
 */
package app.model

data class WidgetBean(
    var associated_with: String?
)
