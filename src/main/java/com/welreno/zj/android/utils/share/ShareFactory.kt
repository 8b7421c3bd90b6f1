/*
 * Describes one share target (icon, platform, name and label) and sends a media object to that
 * platform through the Umeng ShareAction. share2 first offers the choice to the attached
 * ShareListener, which can claim it by returning true. Otherwise share2 needs both a media object
 * and a non-null platform before it builds and sends the action. The platform's finish, cancel and
 * error callbacks all report back through the same listener's result().
 */
package com.welreno.zj.android.utils.share

import android.app.Activity
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.BaseMediaObject
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMQQMini
import com.umeng.socialize.media.UMVideo
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.media.UMusic

abstract class ShareFactory {
    /**
     * 监听接口
     */
    interface ShareListener {
        fun result() // 分享结束回调

        fun onChoose(shareFactory: ShareFactory): Boolean // 选择
    }

    /**
     * Subclasses are singleton objects, so a listener set here stays on that factory for every
     * later caller until it is replaced or set to null.
     */
    var listener: ShareListener? = null

    // 图标
    abstract val iconRes:Int
    // 分享平台
    abstract val media: SHARE_MEDIA?

    // 名字
    abstract val name:String

    // 标签
    abstract val label:String

    /**
     * 分享
     */
    fun share2(activity: Activity, mediaObject: BaseMediaObject?) {
        // Copied to a local so the mutable property can be smart-cast and is read only once.
        val l = listener
        if(l != null){
            // true means the listener handled this choice itself, so no platform share follows;
            // false falls through.
            val result = l.onChoose(this)
            if(result) return
        }

        if(mediaObject == null) return
        // Factories whose media is null, such as the image, link and save ones, stop here.
        val media = media ?: return
        val shareAction = ShareAction(activity)
        when(mediaObject){
            is UMImage -> shareAction.withMedia(mediaObject)
            is UMQQMini -> shareAction.withMedia(mediaObject)
            is UMMin -> shareAction.withMedia(mediaObject)
            is UMusic -> shareAction.withMedia(mediaObject)
            is UMVideo -> shareAction.withMedia(mediaObject)
            is UMWeb -> shareAction.withMedia(mediaObject)
        }
        shareAction.setPlatform(media).setCallback(object : UMShareListener {
            override fun onStart(share_media: SHARE_MEDIA) {
            }

            override fun onResult(share_media: SHARE_MEDIA) {
                // listener is read when the callback fires, not when share2 was called, so a later
                // change to it applies here.
                listener?.result()
            }

            override fun onCancel(share_media: SHARE_MEDIA) {
                listener?.result()
            }

            override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                listener?.result()
            }

        }).share()
    }
}
