/*
 * Wraps a single required, mutable string named android.
 */
package app.model

data class UriBean(var android: String)
