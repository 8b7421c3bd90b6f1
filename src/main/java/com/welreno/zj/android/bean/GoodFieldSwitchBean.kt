/*
 * Carries an on/off flag and the prompt that goes with it, and moves both through an Android
 * Parcel. The Parcel constructor reads the fields in the order writeToParcel writes them, prompt
 * first and then flag. The CREATOR companion passes each parcel to that constructor.
 */
package com.welreno.zj.android.bean

import android.os.Parcel
import android.os.Parcelable

data class GoodFieldSwitchBean(
        //提示文案
        val alertInfo:AlertInfoBean? = AlertInfoBean("请前往完善擅长领域信息，以便帮助来访者更好的了解自己"),
        //是否开启,false-不开启，true-开启，默认false
        val open:Boolean? = false
): Parcelable {

    constructor(parcel: Parcel) : this(
          parcel.readParcelable(AlertInfoBean::class.java.classLoader),
          parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(alertInfo, flags)
        parcel.writeValue(open)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoodFieldSwitchBean> {
        override fun createFromParcel(parcel: Parcel): GoodFieldSwitchBean {
            return GoodFieldSwitchBean(parcel)
        }

        override fun newArray(size: Int): Array<GoodFieldSwitchBean?> {
            return arrayOfNulls(size)
        }
    }
}
