/*
 * Carries four required, mutable strings: title, type, url and jump_url.
 */
package app.model

data class LauncherContentBean(var title: String, var type: String, var url: String, var jump_url: String)
