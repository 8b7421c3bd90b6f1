/*
 * Wraps one mutable, non-null string field in a data class.
 */
package app.model

data class ExtendInfoBean(
    var layer_queue_mode: String
    )
