/*
 * QZone share option: share2 sends media to SHARE_MEDIA.QZONE unless the listener's onChoose
 * returns true first.
 */
package com.welreno.zj.android.utils.share

import com.umeng.socialize.bean.SHARE_MEDIA
import com.welreno.zj.android.R

object ShareQZoneFactory : ShareFactory(){
    const val typeName = "ShareQZoneFactory"
    override val iconRes = R.drawable.platform_share_icon_qqzone
    override val media: SHARE_MEDIA = SHARE_MEDIA.QZONE
    override val name = typeName
    override val label = "QQ空间"

}
