package app.assistant

/**
 * 门店信息bean
 */
data class StoreInfo (var distanceStr: String, var fullAddress: String, var mapCoordinate: String, var name: String,)
