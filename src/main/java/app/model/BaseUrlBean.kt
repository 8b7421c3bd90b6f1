/*
 * Wraps a single list of UrlBean items in a mutable data class.
 */
package app.model

data class BaseUrlBean(var baseUrlGatewayDTOList: List<UrlBean>)
