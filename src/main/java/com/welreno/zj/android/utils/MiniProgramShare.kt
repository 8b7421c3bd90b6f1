/*
 * Builds and launches shares through the Umeng social SDK: mini program cards sent straight to
 * WeChat, web links sent through a share board or straight to one platform, and bitmaps sent to a
 * preselected platform. The mini program methods report only to the listener passed in. The other
 * methods report to the shared callback field, and their listeners call it once on success or
 * error and then clear it, so a caller must set callback again before each share. A cancelled
 * share leaves callback in place. Error toasts take their detail from extractErrorMessage and fall
 * back to a generic message when extraction fails.
 */
package com.welreno.zj.android.utils

import android.app.Activity
import android.graphics.Bitmap
import android.text.TextUtils
import api.ApiClient
import app.util3.Logger
import app.util3.ToastUtils2
import com.umeng.socialize.Config
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.ShareBoardConfig

object MiniProgramShare {
    /**
     * One-shot receiver: it is cleared after onResult or onError in the shareWebLink board for
     * packages not matching welreno_atk9, and in shareBitmap and shareTo, but not after onCancel.
     */
    var callback: ShareCallback? = null
    /**
     * Read only by shareBitmap and never assigned here, so callers must set it before shareBitmap
     * or that call shows a toast and stops.
     */
    var platform: SHARE_MEDIA? = null

    /**
     * Loads the thumbnail from imageUrl, scale-compresses it, and sends the card straight to
     * WeChat with no share board, using only the caller's listener.
     */
    fun shareMiniProgramUrl(context: Activity, share_title: String, share_url: String, des: String?, imageUrl: String?, MiniProgramPath: String?, MiniProgramName: String?, listener: UMShareListener?) {
        val mini = UMMin(share_url)
        val umImage = UMImage(context, imageUrl)
        umImage.compressStyle = UMImage.CompressStyle.SCALE //大小压缩
        mini.setThumb(umImage)
        mini.title = share_title
        mini.description = des
        mini.setPath(MiniProgramPath)
        mini.setUserName(MiniProgramName)
        //环境配置  使用预览版或者测试版小程序
        val environment = ApiClient.getEnvironment()
        // "develop" switches the SDK to the test build of the mini program and "test" to the
        // preview build. Any other value leaves the SDK setting as it was, since nothing here
        // resets it.
        if(environment=="develop"){
            Logger.logMessage("开发环境")
            Config.setMiniTest()
        }else if(environment=="test"){
            Logger.logMessage("下云环境")
            Config.setMiniPreView()
        }
        ShareAction(context).withMedia(mini).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(listener).share()
    }

    /**
     * Same flow as shareMiniProgramUrl, except the thumbnail comes from an in-memory bitmap
     * instead of a URL.
     */
    fun shareMiniProgramBitmap(context: Activity, share_title: String, share_url: String, des: String?, bitmap: Bitmap, MiniProgramPath: String?, MiniProgramName: String?, listener: UMShareListener?) {
        val mini = UMMin(share_url)
        val umImage = UMImage(context, bitmap)
        umImage.compressStyle = UMImage.CompressStyle.SCALE //大小压缩
        mini.setThumb(umImage)
        mini.title = share_title
        mini.description = des
        mini.setPath(MiniProgramPath)
        mini.setUserName(MiniProgramName)
        //环境配置  使用预览版或者测试版小程序
        val environment = ApiClient.getEnvironment()
        if(environment=="develop"){
            Logger.logMessage("开发环境")
            Config.setMiniTest()
        }else if(environment=="test"){
            Logger.logMessage("下云环境")
            Config.setMiniPreView()
        }
        ShareAction(context).withMedia(mini).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(listener).share()
    }

    fun shareWebLink(activity: Activity, title: String?, url: String?, des: String?, imageUrl: String?) {
        Logger.logEvent("share")
        // Missing title or url shows a toast and returns before anything is built, so no listener
        // or callback fires.
        if (title == null || url == null) {
            ToastUtils2.showToastGlobal("缺少分享参数")
            return
        }
        var imageThumb = imageUrl
        var disc = des
        var titleShare = title
        var urlShare = url
        // Both null and "" are replaced by the default logo URL. Example: imageUrl "" gives a
        // thumbnail of logo320.png.
        if (imageUrl == null || imageUrl == "") {
            imageThumb = "http://static.example/v1/images/logo320.png"
        }
        // TextUtils.isEmpty is true for null and "", so either case reuses the title as the
        // description.
        if  (TextUtils.isEmpty(des) ){
            disc = titleShare
        }
        val umweb = UMWeb(urlShare)
        umweb.title = titleShare //标题
        umweb.setThumb(UMImage(activity, imageThumb)) //缩略图
        umweb.description = disc //描述
        val config = ShareBoardConfig()
        config.setIndicatorVisibility(false)
        // Packages whose name contains welreno_atk9 get a board with only QQ and QZONE, and this
        // listener never touches callback. All other packages also get the WeChat entries and
        // report to callback.
        if (activity.packageName.contains("welreno_atk9")) {
            ShareAction(activity)
                    .withMedia(umweb)
                    .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .setCallback(object : UMShareListener {
                        override fun onStart(share_media: SHARE_MEDIA) {
                            Logger.logWithTag("ydl", "开始分享------")
                        }

                        override fun onResult(share_media: SHARE_MEDIA) {
                            Logger.logWithTag("ydl", "分享结束------")
                        }

                        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                            Logger.logWithTag("ydl", "分享出错------" + throwable.message)
                            try {
                                // A null message makes the !! throw, and a message without the
                                // expected marker makes extractErrorMessage throw. Both land in
                                // the catch and show the generic toast.
                                ToastUtils2.showToastGlobal("分享失败," + extractErrorMessage(throwable.message!!))
                            } catch (e: Exception) {
                                ToastUtils2.showToastGlobal("分享错误")
                            }
                        }

                        override fun onCancel(share_media: SHARE_MEDIA) {
                                    Logger.logWithTag("ydl", "分享取消------")
                        }
                    }).open(config)
        } else {
            ShareAction(activity)
                    .withMedia(umweb)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .setCallback(object : UMShareListener {
                        override fun onStart(share_media: SHARE_MEDIA) {
                            Logger.logWithTag("ydl", "开始分享------")
                        }

                        override fun onResult(share_media: SHARE_MEDIA) {
                            Logger.logWithTag("ydl", "分享结束------")
                            // Notify, then clear, so a later share does not reach this receiver
                            // unless it is set again.
                            callback?.onSuccess(share_media)
                            callback=null
                        }

                        override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                            Logger.logWithTag("ydl", "分享出错------" + throwable.message)
                            try {
                                ToastUtils2.showToastGlobal("分享失败," + extractErrorMessage(throwable.message!!))
                            } catch (e: Exception) {
                                ToastUtils2.showToastGlobal("分享错误")
                            }
                            callback?.onError(share_media, throwable)
                            callback=null
                        }

                        override fun onCancel(share_media: SHARE_MEDIA) {
                            Logger.logWithTag("ydl", "分享取消------")
                        }
                    })
                    .open(config)
        }
    }

    /**
     * Needs both a bitmap and a platform set beforehand. Each missing input shows its own toast
     * and nothing is shared.
     */
    fun shareBitmap(context: Activity, bitmap: Bitmap?) {
        if (bitmap == null) {
            ToastUtils2.showToastGlobal("数据异常，请重试")
            return
        }
        if (platform == null) {
            ToastUtils2.showToastGlobal("分享异常，请重试")
            return
        }
        val image = UMImage(context, bitmap)
        // The same bitmap serves as both the shared image and its thumbnail.
        val thumb = UMImage(context, bitmap)
        image.setThumb(thumb)
        image.compressStyle = UMImage.CompressStyle.SCALE//大小压缩

        image.compressStyle = UMImage.CompressStyle.QUALITY//质量压缩style

        // Sends straight to the chosen platform with no share board.
        ShareAction(context)
                .setPlatform(platform)
                .setCallback(object : UMShareListener {
                    override fun onStart(share_media: SHARE_MEDIA) {
                        Logger.logWithTag("ydl", "开始分享------")
                    }

                    override fun onResult(share_media: SHARE_MEDIA) {
                        Logger.logWithTag("ydl", "分享结束------")
                        callback?.onSuccess(share_media)
                        callback=null
                    }

                    override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                        Logger.logWithTag("ydl", "分享出错------" + throwable.message)
                        try {
                            ToastUtils2.showToastGlobal("分享失败," + extractErrorMessage(throwable.message!!))
                        } catch (e: Exception) {
                            ToastUtils2.showToastGlobal("分享错误")
                        }
                        callback?.onError(share_media, throwable)
                        callback=null
                    }

                    override fun onCancel(share_media: SHARE_MEDIA) {
                        Logger.logWithTag("ydl", "分享取消------")
                    }
                })
                .withMedia(image)
                .share()
    }

    /**
     * Returns the text from the first "错误信息" up to, but not including, the next space. Example: "x
     * 错误信息:abc def" gives "错误信息:abc". It throws StringIndexOutOfBoundsException when the marker is
     * missing or no space follows it, which the callers catch.
     */
    fun extractErrorMessage(str: String): String {
        var subString = str.substring(str.indexOf("错误信息"), str.length)
        subString = subString.substring(0, subString.indexOf(" "))
        return subString
    }

    /**
     * Shares a web link straight to the given platform. For WEIXIN_CIRCLE only, the description is
     * appended to the title after a newline.
     */
    fun shareTo(platform: SHARE_MEDIA?, context: Activity, titleShare: String, urlShare: String, disc: String?, imageUrl: String?) {
        var disc1 = disc
        Logger.logEvent("shareTo")
        val umWeb = UMWeb(urlShare)
        umWeb.title = titleShare
        if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            umWeb.title = "$titleShare\n$disc1"
        }
        // Only null falls back to the default logo here; an empty string is passed to UMImage as
        // is, unlike in shareWebLink.
        umWeb.setThumb(UMImage(context, imageUrl ?: "http://static.example/v1/images/logo320.png"))
        umWeb.description = disc1
        ShareAction(context).setPlatform(platform).setCallback(object : UMShareListener {
            override fun onStart(share_media: SHARE_MEDIA) {
                Logger.logWithTag("ydl", "开始分享------")
            }

            override fun onResult(share_media: SHARE_MEDIA) {
                Logger.logWithTag("ydl", "分享结束------")
                callback?.onSuccess(share_media)
                callback=null
            }

            override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                Logger.logWithTag("ydl", "分享出错------" + throwable.message)
                try {
                    // Only errors whose text contains "2008" show a toast, through the activity
                    // context. Every other error shows nothing and is reported to callback alone.
                    if (throwable.toString().contains("2008")) {
                        ToastUtils2.showShortToast(context, "没有安装应用,请先安装应用")
                    }
                } catch (e: Exception) {
                    ToastUtils2.showToastGlobal("分享错误")
                }
                callback?.onError(share_media, throwable)
                callback=null
            }

            override fun onCancel(share_media: SHARE_MEDIA) {
                Logger.logWithTag("ydl", "分享取消------")
            }
        }).withMedia(umWeb).share()

    }




}
