/*
 * Holds nine mutable strings, one per named phone brand plus other, compared field by field.
 */
package app.assistant

data class PermissionGuide(
    var huawei: String,
    var honor: String,
    var xiaomi: String,
    var oppo: String,
    var vivo: String,
    var onePlus: String,
    var realme: String,
    var samsung: String,
    var other: String
)
