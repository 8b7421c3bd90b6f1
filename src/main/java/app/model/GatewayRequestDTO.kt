/*
 * Holds one mutable bizType string; changing it alters equals and hashCode results.
 */
package app.model

data class GatewayRequestDTO(
    var bizType: String
)
