/*
 * WeChat friends share option: share2 sends media to SHARE_MEDIA.WEIXIN once the listener's
 * onChoose returns false or no listener is set.
 */
package com.welreno.zj.android.utils.share

import com.umeng.socialize.bean.SHARE_MEDIA
import com.welreno.zj.android.R

object ShareWeiXinFactory : ShareFactory(){
    const val typeName = "ShareWeiXinFactory"
    override val iconRes = R.drawable.platform_share_icon_weixin
    override val media: SHARE_MEDIA = SHARE_MEDIA.WEIXIN
    override val name = typeName
    override val label = "微信好友"
}
