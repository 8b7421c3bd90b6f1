package util

import app.booking.BookingTimesItem
import app.booking.ButtonsBean
import app.booking.HelpsBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welreno.zj.android.im_ydl.session.extension.BookingTimesToken

/**
 * Reads the JSON array texts that custom chat messages carry into their item lists. A null text
 * gives null.
 */
object AttachmentFormatter {
    private val gson = Gson()

    @JvmStatic
    fun bookingTimesFormat(json: String?): List<BookingTimesItem>? =
        json?.let { gson.fromJson(it, BookingTimesToken().type) }

    @JvmStatic
    fun bottomFormat(json: String?): List<ButtonsBean>? =
        json?.let { gson.fromJson(it, object : TypeToken<List<ButtonsBean>>() {}.type) }

    @JvmStatic
    fun helpsFormat(json: String?): List<HelpsBean>? =
        json?.let { gson.fromJson(it, object : TypeToken<List<HelpsBean>>() {}.type) }
}
