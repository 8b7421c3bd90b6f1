/*
 * Groups two strings, a required UriBean and an optional UrlParamsBean, all mutable.
 */
package app.model

data class PositionBean(
    var position: String
    , var type: String
    , var uri: UriBean
    , var url_params: UrlParamsBean?
)
