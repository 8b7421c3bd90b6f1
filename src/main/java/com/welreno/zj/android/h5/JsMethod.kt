package com.welreno.zj.android.h5

import androidx.fragment.app.FragmentActivity

/**
 * First look at a bridge call from the page (the raw JSON of sendDataToOC), before JavascriptHandler
 * dispatches its command. handle answers whether the call was taken here; the commands the app
 * knows are all dispatched by JavascriptHandler, so none is.
 */
class JsMethod(private val activity: FragmentActivity) {
    fun handle(params: String): Boolean = false
}
