/*
 * WeChat Moments share option: share2 sends the media object to SHARE_MEDIA.WEIXIN_CIRCLE when the
 * listener's onChoose does not claim it.
 */
package com.welreno.zj.android.utils.share

import com.umeng.socialize.bean.SHARE_MEDIA
import com.welreno.zj.android.R

object ShareWeiXinCircleFactory : ShareFactory(){
    const val typeName = "ShareWeiXinFactory"
    override val iconRes = R.drawable.platform_share_icon_friends
    override val media: SHARE_MEDIA = SHARE_MEDIA.WEIXIN_CIRCLE
    override val name = typeName
    override val label = "朋友圈"
}
