/*
 * QQ friends share option: share2 sends media through the SHARE_MEDIA.QQ platform once the
 * listener's onChoose declines it.
 */
package com.welreno.zj.android.utils.share

import com.umeng.socialize.bean.SHARE_MEDIA
import com.welreno.zj.android.R

object ShareQQFactory : ShareFactory(){
    const val typeName = "ShareQQFactory"
    override val iconRes = R.drawable.platform_share_icon_qq
    override val media: SHARE_MEDIA = SHARE_MEDIA.QQ
    override val name = typeName
    override val label = "QQ好友"
}
