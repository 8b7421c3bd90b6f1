/*
 * Holds the address breakdown from a geocoding JSON response. Gson fills each camelCase property
 * from its snake_case key, such as address_distance into addressDistance, through the
 * SerializedName annotation.
 */
package geocode

import com.google.gson.annotations.SerializedName

/**
 * Every property is a non-null var with no default, so Kotlin callers must pass all fifteen
 * values. The three distances are Int, so they take integer JSON numbers.
 */
data class AddressComponent(
    @SerializedName("address")
    var address: String,
    @SerializedName("address_distance")
    var addressDistance: Int,
    @SerializedName("address_position")
    var addressPosition: String,
    @SerializedName("city")
    var city: String,
    @SerializedName("city_code")
    var cityCode: String,
    @SerializedName("county")
    var county: String,
    @SerializedName("county_code")
    var countyCode: String,
    @SerializedName("nation")
    var nation: String,
    @SerializedName("poi")
    var poi: String,
    @SerializedName("poi_distance")
    var poiDistance: Int,
    @SerializedName("poi_position")
    var poiPosition: String,
    @SerializedName("province")
    var province: String,
    @SerializedName("province_code")
    var provinceCode: String,
    @SerializedName("road")
    var road: String,
    @SerializedName("road_distance")
    var roadDistance: Int
)
