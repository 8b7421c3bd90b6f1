/*
 * Mutable data class of nine non-null fields, so every field must be given at construction.
 */
package app.model

data class MiniInfo(
    var appletId: String,
    var avatar: String,
    var ffrom: String,
    var id: Int,
    var intro: String,
    var linkUrl: String,
    var name: String,
    var qrCode: String,
    var qrType: Int
)
