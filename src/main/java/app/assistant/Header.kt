/*
 * Immutable value holding a header's title, description and headImage strings.
 */
package app.assistant

data class Header(val description: String, val headImage: String, val title: String)
