/*
 * Captures List<RouteItem> as a Gson type token for CustomAttachmentRouter's route parsing.
 */
package com.welreno.zj.android.im_ydl.session.extension

import com.google.gson.reflect.TypeToken

import app.booking.RouteMessageBean as RouteItem

class RouteListToken : TypeToken<List<RouteItem>>() {
}
