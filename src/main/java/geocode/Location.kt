/*
 * Holds a lat/lon coordinate pair that Gson reads from matching JSON keys.
 */
package geocode

import com.google.gson.annotations.SerializedName

data class Location(
    @SerializedName("lat")
    var lat: Double,
    @SerializedName("lon")
    var lon: Double
)
