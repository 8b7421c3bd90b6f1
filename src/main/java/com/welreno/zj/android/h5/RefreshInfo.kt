/*
 * Immutable refresh flag paired with a url that defaults to empty.
 */
package com.welreno.zj.android.h5

class RefreshInfo constructor(shouldRefresh: Boolean, url: String = "") {
    val shouldRefresh = shouldRefresh
    val url = url
}
