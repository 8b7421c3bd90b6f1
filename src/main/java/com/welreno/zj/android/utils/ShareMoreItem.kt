/*
 * Holds an image resource id, a label and an optional click action.
 */
package com.welreno.zj.android.utils

/**
 * 分享更多
 */
class ShareMoreItem(var imageResId: Int, var actionName: String, shareMoreAction: ShareMoreAction?) {
    var shareMoreAction: ShareMoreAction?

    init {
        this.shareMoreAction = shareMoreAction
    }
}
