/*
 * create fills the share fields and setPosterPicture optionally adds a poster, both before the
 * dialog is shown. onCreateView decodes the poster once and gives that same bitmap to every
 * platform button. share picks what is sent: the poster first, then a mini-program card for
 * WeChat, otherwise a web link. Each share's callback closes the dialog on result, cancel or
 * error.
 */
package com.welreno.zj.android.dialog

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb
import android.widget.ImageView
import com.welreno.zj.android.R
import com.welreno.zj.android.utils.ToastUtils2
import app.util3.BitmapSaver
import java.io.File

/**
 * Share sheet an H5 page opens: the link goes to WeChat (as a mini-program card when the page gives
 * a mini-program path), Moments, QQ or QZone. With a poster picture, the poster is shown, shared as
 * the image instead of the link, and can be saved to the album.
 */
class YDLShareDialog : DialogFragment() {
    private var title: String? = null
    private var shareUrl: String? = null
    private var desc: String? = null
    private var cover: String? = null
    /**
     * An empty path means no mini-program card; only the WEIXIN platform reads it, and
     * minProgramId is sent as the card's user name.
     */
    private var minProgramPath = ""
    private var minProgramId = ""
    /**
     * Null, or bytes that BitmapFactory cannot turn into a bitmap, mean no poster.
     */
    private var posterBase64: String? = null

    companion object {
        @JvmStatic
        fun create(activity: androidx.fragment.app.FragmentActivity, title: String?, shareUrl: String?, desc: String?, cover: String?,
                   minProgramPath: String, minProgramId: String) = YDLShareDialog().also {
            it.title = title
            it.shareUrl = shareUrl
            it.desc = desc
            it.cover = cover
            it.minProgramPath = minProgramPath
            it.minProgramId = minProgramId
        }
    }

    /**
     * The poster is decoded only in onCreateView, so this must be called before the view is
     * created.
     */
    fun setPosterPicture(imageBase64: String) {
        posterBase64 = imageBase64
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_custom_share, container, false)
        // decodeByteArray returns null for bytes that are not an image, which hides the poster
        // card and the save button.
        val poster = posterBase64?.let { Base64.decode(it, Base64.DEFAULT) }?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        val posterVisibility = if (poster != null) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.cv_pic).visibility = posterVisibility
        root.findViewById<ImageView>(R.id.img_pic).setImageBitmap(poster)
        root.findViewById<View>(R.id.ll_wechat_friend).setOnClickListener { share(SHARE_MEDIA.WEIXIN, poster) }
        root.findViewById<View>(R.id.ll_wechat_circle_of_friends).setOnClickListener { share(SHARE_MEDIA.WEIXIN_CIRCLE, poster) }
        root.findViewById<View>(R.id.ll_qq_friend).setOnClickListener { share(SHARE_MEDIA.QQ, poster) }
        root.findViewById<View>(R.id.ll_qq_zone).setOnClickListener { share(SHARE_MEDIA.QZONE, poster) }
        root.findViewById<View>(R.id.tv_save_pic).apply {
            visibility = posterVisibility
            setOnClickListener {
                // The save button is visible only when poster is non-null, so the !! holds for
                // taps. The file is named by the current time, e.g. "1700000000000.jpg".
                BitmapSaver.save(poster!!, BitmapSaver.getStorageDir(), "${System.currentTimeMillis()}.jpg", object : BitmapSaver.SaveResultCallback {
                    override fun onSuccess(saveFile: File) = ToastUtils2.showToastGlobal("保存成功")
                    override fun onFailure(s: String?) = ToastUtils2.showToastGlobal("保存失败")
                })
                // The dialog closes right away without waiting for the save; the global toasts
                // still report the result.
                dismissAllowingStateLoss()
            }
        }
        root.findViewById<View>(R.id.tv_cancel_share).setOnClickListener { dismissAllowingStateLoss() }
        return root
    }

    private fun share(media: SHARE_MEDIA, poster: Bitmap?) {
        val activity = requireActivity()
        val action = ShareAction(activity).setPlatform(media).setCallback(object : UMShareListener {
            override fun onStart(platform: SHARE_MEDIA) {}
            override fun onResult(platform: SHARE_MEDIA) = dismissAllowingStateLoss()
            override fun onCancel(platform: SHARE_MEDIA) = dismissAllowingStateLoss()
            override fun onError(platform: SHARE_MEDIA, t: Throwable) {
                ToastUtils2.showToastGlobal("分享失败")
                dismissAllowingStateLoss()
            }
        })
        // Order decides: with a poster, WEIXIN sends the image even when minProgramPath is set,
        // and QQ with a path set still gets a UMWeb link.
        when {
            poster != null -> action.withMedia(UMImage(activity, poster))
            media == SHARE_MEDIA.WEIXIN && minProgramPath.isNotEmpty() -> action.withMedia(UMMin(shareUrl).apply {
                setPath(minProgramPath)
                setUserName(minProgramId)
                setTitle(this@YDLShareDialog.title)
                setDescription(desc)
                setThumb(UMImage(activity, cover))
            })
            else -> action.withMedia(UMWeb(shareUrl).apply {
                setTitle(this@YDLShareDialog.title)
                setDescription(desc)
                setThumb(UMImage(activity, cover))
            })
        }
        action.share()
    }
}
