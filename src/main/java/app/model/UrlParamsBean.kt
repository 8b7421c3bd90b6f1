/*
 * Groups host, path, a contains list and params; only params is non-null, and it is a mutable map.
 */
package app.model

data class UrlParamsBean(
    var host: String?,
    var path: String?,
    var contains: List<String>?,
    var params: HashMap<String, Any>
)
