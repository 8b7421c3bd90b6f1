/*
 * Copy-link option with no platform: share2 only consults the listener's onChoose and never sends
 * a platform share.
 */
package com.welreno.zj.android.utils.share

import com.welreno.zj.android.R

object ShareCopyLinkFactory : ShareFactory(){
    const val typeName = "ShareCopyLinkFactory"
    override val iconRes = R.drawable.platform_share_icon_link
    override val media = null
    override val name = typeName
    override val label = "复制链接"
}
