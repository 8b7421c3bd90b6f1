package com.welreno.zj.android.h5

import java.io.Serializable

/**
 * What NewH5Activity/NewH5Fragment open: the page URL, an optional title and share data, and how
 * the page is shown (title bar, search, reload on return).
 */
class H5Params @JvmOverloads constructor(val url: String?, val title: String? = null) : Serializable {
    var share: ShareDataH5? = null
    var needFresh = true
        @JvmName("isNeedFresh") get
        @JvmName("changeNeedFresh") set
    var needOnResume = true
        @JvmName("isNeedOnResume") get
    var hideTitle = false
        private set
    var showFakeBackView = false
        private set
    private var hasSearch = 0

    constructor(share: ShareDataH5?, url: String?) : this(url) {
        this.share = share
    }

    /** showTitle false hides the title bar and shows the floating back button instead. */
    constructor(url: String?, showTitle: Boolean) : this(url) {
        hideTitle = !showTitle
        showFakeBackView = !showTitle
    }

    fun setNeedFresh(needFresh: Boolean) {
        this.needFresh = needFresh
    }

    fun getHasSearch() = hasSearch

    fun setHasSearch(hasSearch: Int) {
        this.hasSearch = hasSearch
    }
}
