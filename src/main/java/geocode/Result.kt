/*
 * Groups the address component, formatted address and location; Gson maps the formatted_address
 * key onto formattedAddress.
 */
package geocode

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("addressComponent")
    var addressComponent: AddressComponent,
    @SerializedName("formatted_address")
    var formattedAddress: String,
    @SerializedName("location")
    var location: Location
)
