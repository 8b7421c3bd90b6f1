/*
 * Holds a coordinate pair with city and region codes and a city name, and implements Parcelable by
 * hand.
 */
package com.welreno.zj.android.bean

import android.os.Parcel
import android.os.Parcelable

class BaiDuLocation() : Parcelable {
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var cityCode: String = ""//城市ad_code
    var regionCode: String = ""//省份ad_code
    var city: String = ""//城市名

    /**
     * Reads fields in the same order writeToParcel writes them; a null string becomes an empty
     * string, so the string fields are never null afterwards.
     */
    constructor(parcel: Parcel) : this() {
        latitude = parcel.readDouble()
        longitude = parcel.readDouble()
        cityCode = parcel.readString() ?: ""
        regionCode = parcel.readString() ?: ""
        city = parcel.readString() ?: ""
    }

    /**
     * Two doubles, then three strings; changing this order means changing the parcel constructor
     * too.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(cityCode)
        parcel.writeString(regionCode)
        parcel.writeString(city)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<BaiDuLocation> {
        override fun createFromParcel(parcel: Parcel): BaiDuLocation {
            return BaiDuLocation(parcel)
        }

        override fun newArray(size: Int): Array<BaiDuLocation?> {
            return arrayOfNulls(size)
        }
    }
}
