/*
 * Result callback for a share, naming the SHARE_MEDIA platform on success or failure.
 */
package com.welreno.zj.android.utils

import com.umeng.socialize.bean.SHARE_MEDIA

interface ShareCallback {
    fun onSuccess(platform: SHARE_MEDIA)
    fun onError(platform: SHARE_MEDIA, error: Throwable)
}
