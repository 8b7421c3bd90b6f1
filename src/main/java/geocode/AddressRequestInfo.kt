/*
 * Bundles lat, lon and ver values for an address request.
 */
package geocode

data class AddressRequestInfo(
    var lat: Double,
    var lon: Double,
    var ver: Int
)
