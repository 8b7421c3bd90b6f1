/*
 * Captures List<BookingTime> as a Gson type token for deserializing booking time arrays.
 */
package com.welreno.zj.android.im_ydl.session.extension

import com.google.gson.reflect.TypeToken

import app.booking.BookingTimesItem as BookingTime

class BookingTimesToken : TypeToken<List<BookingTime>>() {

}
