/*
 * Shows a bottom-sheet dialog that shares a web link to WeChat, WeChat Moments, QQ or Qzone
 * through the Umeng share SDK. It can also copy the link or pass a bitmap-share request to a
 * listener. Link, title, content and image come from the fragment arguments, which
 * newShareInstance packs into a Bundle and onViewCreated reads back. The visibility of the
 * optional rows and the bitmap listener are plain fields that only Builder sets, so a dialog from
 * newInstance keeps the defaults: cancel shown, link and bitmap rows hidden, no listener. Each
 * platform tap runs share, and the SDK callback dismisses the dialog.
 */
package com.welreno.zj.android.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.welreno.zj.android.R
import com.obtenia.trtc.R.id as TrtcResIds

class ShareDialog : DialogFragment() {

    private var url:String? = null
    private var content:String? = null
    private var title:String? = null
    private var image:String? = null

    /**
     * These flags and the listener are held only in fields and are never written to the arguments
     * Bundle.
     */
    private var supportShareBitmap = false
    private var supportShareLink = false
    private var mInterruptListener:InterruptListener? = null

    private var showCancel= true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Strips the title and padding and makes the window full width, content height and pinned
        // to the bottom. The transparent background means only the layout's own background shows.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        val lp = dialog?.window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.BOTTOM
        dialog?.window?.attributes = lp
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Inflating against the container, or a temporary FrameLayout when there is none, resolves
        // the root layout params without attaching the view.
        return inflater.inflate(R.layout.dialog_share,
                container ?: FrameLayout(context!!), false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing key leaves the field null; share later substitutes a default image and an
        // empty description.
        url = arguments?.getString(URL)
        title = arguments?.getString(TITLE)
        content = arguments?.getString(CONTENT)
        image = arguments?.getString(IMAGE)

        view.findViewById<View>(TrtcResIds.tv_cancel_share).apply {
            visibility = if (showCancel){
                View.VISIBLE
            } else{
                View.GONE
            }
            setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
        view.findViewById<View>(R.id.ll_link).apply {
            visibility = if(supportShareLink){
                View.VISIBLE
            }else{
                View.GONE
            }
            setOnClickListener {
                // Copies the current url as plain text and shows a toast, while the dialog stays
                // open.
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(null, url))
                ToastUtils2.showShortToast(this@ShareDialog.context, "链接地址已复制")
            }
        }

        view.findViewById<View>(R.id.ll_bitmap).apply{
            visibility = if(supportShareBitmap){
                View.VISIBLE
            }else{
                View.GONE
            }
            setOnClickListener {
                // Only forwards the tap to the listener and leaves the dialog open; with no
                // listener the tap does nothing.
                mInterruptListener?.interrupt()
            }
        }

        view.findViewById<View>(R.id.ll_weixin).setOnClickListener {
            share(SHARE_MEDIA.WEIXIN)
        }
        view.findViewById<View>(R.id.ll_friends).setOnClickListener {
            share(SHARE_MEDIA.WEIXIN_CIRCLE)
        }
        view.findViewById<View>(R.id.ll_qqzone).setOnClickListener {
            share(SHARE_MEDIA.QZONE)
        }
        view.findViewById<View>(R.id.ll_qq).setOnClickListener {
            share(SHARE_MEDIA.QQ)
        }
    }
    private fun share(media: SHARE_MEDIA) {
        val web = UMWeb(url)
        web.title = title
        // For WEIXIN_CIRCLE the title becomes title, a newline, then content. String concatenation
        // turns a null part into the text null.
        if(media==SHARE_MEDIA.WEIXIN_CIRCLE){
            web.title = title + "\n" + content
        }
        web.setThumb(UMImage(context, image ?: "http://static.cdn.example/v1/images/logo320.png"))
        web.description = content ?: ""
        // The share runs against the host activity. Result, cancel and error all dismiss with
        // state loss allowed, because the callback may arrive after the activity has saved its
        // state, when a plain dismiss would throw.
        ShareAction(activity)
                .withMedia(web)
                .setPlatform(media)
                .setCallback(object : UMShareListener {
                    override fun onStart(share_media: SHARE_MEDIA) {

                    }
                    override fun onResult(share_media: SHARE_MEDIA) {
                        dismissAllowingStateLoss()
                    }

                    override fun onCancel(share_media: SHARE_MEDIA) {
                        dismissAllowingStateLoss()
                    }

                    override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                        dismissAllowingStateLoss()
                    }

                })
                .share()
    }
    companion object {
        private const val URL = "url"
        private const val TITLE = "title"
        private const val CONTENT = "content"
        private const val IMAGE = "image"

        /**
         * Returns a dialog with the default flags: cancel shown, link and bitmap rows hidden, no
         * interrupt listener.
         */
        fun newInstance(arg: Bundle): DialogFragment {
            val dialog = ShareDialog()
            dialog.arguments = arg
            return dialog
        }
        fun newShareInstance(url: String?,title: String?,content: String?,image: String?):DialogFragment{
            val bundle = Bundle()
            bundle.putString(URL,url)
            bundle.putString(TITLE,title)
            bundle.putString(CONTENT,content)
            bundle.putString(IMAGE, image)
            return newInstance(bundle)
        }
    }
    interface InterruptListener{
        fun interrupt()
    }
    class Builder {
        private var mInterruptListener:InterruptListener? = null

        private var supportShareBitmap = false
        private var supportShareLink = false

        private var showCancel= true
        fun canShowCancel(canShow:Boolean) = this.also{showCancel = canShow}
        fun setInterruptListener(mInterruptListener:InterruptListener) = this.also{this.mInterruptListener = mInterruptListener}

        fun supportShareBitmap(canShow:Boolean) = this.also{this.supportShareBitmap = canShow}

        fun supportShareLink(canShow: Boolean) = this.also { this.supportShareLink = canShow }

        /**
         * Copies the flags and the listener into a new dialog but sets no arguments. The url,
         * title, content and image therefore stay null unless arguments are assigned to the
         * result.
         */
        fun build(): ShareDialog {
            val dialog = ShareDialog()
            dialog.showCancel = showCancel
            dialog.supportShareBitmap = supportShareBitmap
            dialog.supportShareLink = supportShareLink

            dialog.mInterruptListener = this.mInterruptListener
            return dialog
        }
    }
}
