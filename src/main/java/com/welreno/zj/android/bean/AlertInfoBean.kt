/*
 * Carries alert text and two nullable flags, and implements Parcelable by hand so instances can be
 * put in a Bundle or Intent.
 */
package com.welreno.zj.android.bean

import android.os.Parcel
import android.os.Parcelable

data class AlertInfoBean(
    val alertContent: String? = "请前往完善擅长领域信息，以便帮助来访者更好的了解自己",
    val showAlert: Boolean? = false,
    val showRedPoint: Boolean? = false
) : Parcelable {
    /**
     * Fields are read in the order writeToParcel writes them; a null written for the text comes
     * back as null, not the default message.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    ) {}

    /**
     * writeValue keeps null for the Boolean? fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alertContent)
        parcel.writeValue(showAlert)
        parcel.writeValue(showRedPoint)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AlertInfoBean> {
        override fun createFromParcel(parcel: Parcel): AlertInfoBean {
            return AlertInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<AlertInfoBean?> {
            return Array<AlertInfoBean?>(size) { null }
        }
    }

}
