/*
 * Holds a mutable promotion type id, name and key.
 */
package app.model

/**
 * All fields are nullable vars and must be passed explicitly, since there are no defaults.
 */
data class SublevelTypes(
    var promotionTypeId:Int?,
    var name:String?,
    var promotionKey:String?)
