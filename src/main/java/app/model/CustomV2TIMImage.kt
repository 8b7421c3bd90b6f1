/*
 * Holds one optional image url, which is null when no value is given.
 */
package app.model

data class CustomV2TIMImage(var url: String? = null)
