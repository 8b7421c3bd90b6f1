/*
 * Pairs a base URL with an optional bizType and a goGateway flag.
 */
package app.model

data class UrlBean(
    var baseUrl: String,
    var bizType: String?,
    var goGateway: Boolean
)
