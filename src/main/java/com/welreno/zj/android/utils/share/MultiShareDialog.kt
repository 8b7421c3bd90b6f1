/*
 * Shows a bottom-anchored share sheet with one row per ShareFactory given by the nested builder,
 * above an optional preview that is either a given image or a poster made of a cover image, a QR
 * code, a title and a start time. Tapping a row builds either a bitmap drawn from the visible
 * preview or a web link object, registers this dialog as that factory's listener, and passes the
 * object to share2. The ShareListener callbacks, onChoose and result, copy the link, ask the
 * activity's ViewModel for a bitmap share, save the preview to storage, or close the dialog. All
 * content comes from builder fields copied into plain properties before the dialog is shown.
 */
package com.welreno.zj.android.utils.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.callback2.PermissionCallback2
import app.util3.BitmapSaver
import app.util3.Logger
import com.bumptech.glide.Glide
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.BaseMediaObject
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.welreno.zj.android.R
import com.welreno.zj.android.live.YdlLivePresent
import com.welreno.zj.android.utils.PermissionUtils2
import androidx.fragment.app.DialogFragment
import com.welreno.zj.android.utils.ToastUtils2
import java.io.File
import java.io.FileNotFoundException

/**
 * Bottom share dialog listing several [ShareFactory] targets, optionally showing a shareable image.
 */
class MultiShareDialog : DialogFragment(), ShareFactory.ShareListener {
    /**
     * Scoped to the host activity, so showBitmapShare reaches the same YdlLivePresent instance
     * that other parts of that activity get from ViewModelProvider.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(YdlLivePresent::class.java) }
    /**
     * Filled only by MultiShareDialogBuilder.build; onViewCreated adds one row per entry, in list
     * order.
     */
    private val shareFactory: ArrayList<ShareFactory> by lazy {
        ArrayList<ShareFactory>()
    }
    /**
     * Becomes the web link's description and, for WEIXIN_CIRCLE, the second line of its title.
     */
    private var mContent: String = ""
    /**
     * Whether the cancel button is shown
     */
    private var mShowCancel: Boolean = true
    /**
     * Image to share; when empty a poster view is built instead
     */
    private var mImageShare: String = ""
    /**
     * Whether an image is shared instead of a web link
     */
    private var mShowImage: Boolean = true
    private var mTitle: String = ""
    /**
     * Shared link, also turned into the poster's QR image through ShareUrlHelper.qrUrl and placed
     * on the clipboard by the copy-link target.
     */
    private var mShareUrl: String = ""
    /**
     * Shown on the poster and put at the front of the web link title.
     */
    private var mStartTime:String =""
    /**
     * Cover picture loaded into the poster's detail image.
     */
    private var mImgDetail:String = ""

    /**
     * Both views are assigned in onViewCreated, and createBitmap reads ivImgShare's visibility to
     * pick which one to draw, so neither may be touched before the view is created.
     */
    lateinit var ivImgShare: ImageView
    lateinit var clShareBitmap: View
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog?.window
        window?.decorView?.setPadding(0, 0, 0, 0)
        val attributes = window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes?.gravity = Gravity.BOTTOM
        window?.attributes = attributes
        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(0))
        isCancelable = true
        // With attachToRoot false, a throwaway FrameLayout stands in when container is null so the
        // layout's root attributes still get parent layout params.
        return inflater.inflate(R.layout.share_bitmap_dialog, container ?: FrameLayout(requireContext()), false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A recreated instance has lost what the builder set, so it closes itself.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        // Taps on the root outside the rows and preview close the dialog.
        view.setOnClickListener { dismissAllowingStateLoss() }
        val tvShareCancel = view.findViewById<View>(R.id.tvShareCancel)
        clShareBitmap = view.findViewById<View>(R.id.clShareBitmap)
        tvShareCancel.visibility = if (mShowCancel) View.VISIBLE else View.GONE
        tvShareCancel.setOnClickListener { dismissAllowingStateLoss() }
        ivImgShare = view.findViewById<ImageView>(R.id.ivImgShare)
        // Three cases: images on with empty mImageShare shows the poster; images on with a URL
        // shows only that image; images off hides both, so rows share the link instead.
        if (mShowImage) {
            if (TextUtils.isEmpty(mImageShare)) {
                clShareBitmap.visibility = View.VISIBLE
                val ivShareBitmapCoverImg = view.findViewById<ImageView>(R.id.ivShareBimapQR)
                val ivShareBitmapCoverImgDetail = view.findViewById<ImageView>(R.id.ivShareBitmapCoverImgDetail)
                val viewShareBitmapTitle = view.findViewById<TextView>(R.id.viewShareBitmapTitle)
                val viewShareBitmapTime = view.findViewById<TextView>(R.id.viewShareBitmapTime)
                ivImgShare.visibility = View.GONE
                Glide.with(requireActivity())
                    .load(mImgDetail)
                    .into(ivShareBitmapCoverImgDetail)
                Glide.with(requireActivity())
                    .load(ShareUrlHelper.qrUrl(mShareUrl))
                    .into(ivShareBitmapCoverImg)
                viewShareBitmapTitle.text = mTitle
                viewShareBitmapTime.text = mStartTime
            } else {
                ivImgShare.visibility = View.VISIBLE
                clShareBitmap.visibility = View.GONE
                Glide.with(requireActivity())
                    .load(mImageShare)
                    .into(ivImgShare)
            }
        } else {
            clShareBitmap.visibility = View.GONE
            ivImgShare.visibility = View.GONE
        }
        val llShareList = view.findViewById<LinearLayout>(R.id.llShareList)
        shareFactory.forEach { factory ->
            val rootView = LayoutInflater.from(context).inflate(R.layout.share_dialog_multi_item, llShareList, false)
            val ivShareIcon = rootView.findViewById<ImageView>(R.id.ivShareIcon)
            val tvShareDesc = rootView.findViewById<TextView>(R.id.tvShareDesc)
            ivShareIcon.setImageResource(factory.iconRes)
            tvShareDesc.text = factory.label
            // Uses the params from inflating against llShareList when they are LinearLayout
            // params; otherwise wrap-content with weight 1 so the rows split the width evenly.
            var layoutParams = rootView.layoutParams as? LinearLayout.LayoutParams
                ?: LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f)
            rootView.setOnClickListener {
                factory.listener = this
                var mediaObject: BaseMediaObject? = null
                try {
                    // For example, with mShowImage false, mStartTime "20:00" and mTitle "Live" the
                    // link title becomes "20:00 邀请你观看《Live》", and WEIXIN_CIRCLE replaces it with
                    // "Live" followed by mContent on a new line.
                    if (mShowImage) {
                        val viewToBitmap = createBitmap()
                        mediaObject = UMImage(context, viewToBitmap)
                    } else {
                        mediaObject = UMWeb(mShareUrl)
                        mediaObject.title = "$mStartTime 邀请你观看《$mTitle》"
                        if (factory.media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            mediaObject.title = "$mTitle\n$mContent"
                        }
                        val thumb = "http://assets.example/v1/images/logo320.png"
                        mediaObject.setThumb(UMImage(context, thumb))
                        mediaObject.setDescription("$mContent")
                    }
                } catch (e: Exception) {
                    // Failures while building the media object, such as a zero-sized preview, are
                    // only logged here.
                    Logger.d(TAG, " : ${e.message}")
                }
                factory.share2(requireActivity(), mediaObject)
            }
            llShareList.addView(rootView, layoutParams)
        }
    }

    companion object {
        private const val TAG = "MultiShareDialog"
    }

    /**
     * Draws whichever preview is visible at its current laid-out size into an ARGB_8888 bitmap;
     * when the poster is used ivImgShare is GONE, so clShareBitmap is drawn. A view with zero
     * width or height makes Bitmap.createBitmap throw IllegalArgumentException, which both callers
     * catch.
     */
    private fun createBitmap(): Bitmap {
        val shareRootView = if (ivImgShare.visibility == View.VISIBLE) {
            ivImgShare
        } else {
            clShareBitmap
        }
        val bitmap = Bitmap.createBitmap(shareRootView.width, shareRootView.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        shareRootView.draw(canvas)
        return bitmap
    }

    /**
     * Writes the drawn preview as "<current millis>.jpg" into the app's private files directory;
     * ImageSaveCallback then publishes it to the gallery or reports the failure.
     */
    private fun saveBitmap() {
        try {
            val activity = requireActivity()
            val bitmap = createBitmap()
            val name = System.currentTimeMillis().toString() + ".jpg"
            val path = activity.filesDir.path + "/"
            BitmapSaver.save(bitmap, path, name, ImageSaveCallback(activity, name))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Matches the chosen factory by name against the singleton factories; returns true for
     * copy-link and bitmap-share, and false for save-bitmap (even after saving starts) and for
     * every other target.
     */
    override fun onChoose(shareFactory: ShareFactory): Boolean {
        if (shareFactory.name == ShareCopyLinkFactory.name) {
            try {
                // The safe cast yields null instead of throwing, and that case shows a failure
                // toast and still returns true.
                val manager = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                if (manager == null) {
                    activity?.applicationContext?.let { ToastUtils2.showShortToast(it, "复制失败") }
                    return true
                }
                // The clip has no label and holds only mShareUrl as plain text.
                val clipData = ClipData.newPlainText(null, mShareUrl)
                manager.setPrimaryClip(clipData)
                activity?.applicationContext?.let { ToastUtils2.showShortToast(it, "链接地址已复制") }
            } catch (e: Exception) {
                Logger.d(TAG, "copy link error : ${e.message}")
                activity?.applicationContext?.let { ToastUtils2.showShortToast(it, "复制失败 ${e.message}") }
            }
            return true
        } else if (shareFactory.name == ShareBitmapFactory.name) {
            // Hands the bitmap share to the activity-scoped ViewModel instead of handling it in
            // this dialog.
            viewModel.showBitmapShare()
            return true
        } else if (shareFactory.name == ShareSaveBitmapFactory.name) {
            val activity = requireActivity()
            // Before Android 10, saving only runs once MANAGE_EXTERNAL_STORAGE is granted. If the request is denied,
            // nothing happens and no message is shown.
            val hasStoragePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                XXPermissions.isGranted(activity, Permission.MANAGE_EXTERNAL_STORAGE)
            // On Android 10 and later the check always passes and saving starts at once; earlier
            // versions need the permission already granted or granted through the dialog.
            if (hasStoragePermission) {
                saveBitmap()
            } else {
                PermissionUtils2.checkPermissionArrayWithDialog(activity,
                    "使用保存图片功能需要您授权存储(媒体/文件)权限用于将图片存储到设备",
                    "请先到应用设置中开启存储(媒体/文件)权限以保证保存图片功能正常",
                    object : PermissionCallback2 {
                        override fun onDenied() {
                        }

                        override fun onGranted() {
                            saveBitmap()
                        }
                    }, Permission.MANAGE_EXTERNAL_STORAGE)
            }
            return false
        }
        return false
    }

    /**
     * The listener's completion callback just closes the sheet, allowing state loss so it also
     * works after the activity has saved its state.
     */
    override fun result() {
        dismissAllowingStateLoss()
    }

    /**
     * Receives BitmapSaver's result; holds the activity for its content resolver, broadcasts and
     * toasts, and the file name as the gallery title.
     */
    class ImageSaveCallback(
        private val activity: FragmentActivity,
        private val fileName: String
    ) : BitmapSaver.SaveResultCallback {
        /**
         * Inserts a copy into the system image collection, then sends a media-scan broadcast for
         * the saved file whether or not the insert succeeded; only FileNotFoundException is
         * caught.
         */
        override fun onSuccess(saveFile: File) {
            try {
                MediaStore.Images.Media.insertImage(activity.contentResolver, saveFile.absolutePath, fileName, null)
                ToastUtils2.showShortToast(activity.applicationContext, "保存成功")
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                ToastUtils2.showShortToast(activity.applicationContext, "保存失败")
            }
            //保存图片后发送广播通知更新数据库
            val uri = Uri.fromFile(File(saveFile.path))
            activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
        }

        /**
         * A null message gives just the failure text with an empty suffix.
         */
        override fun onFailure(s: String?) {
            ToastUtils2.showShortToast(activity.applicationContext, "保存失败 ${s ?: ""}")
        }
    }


    /**
     * Collects options in fields that mirror the dialog's own; build copies them into a new
     * MultiShareDialog, so later setter calls do not reach a dialog already built.
     */
    class MultiShareDialogBuilder {
        private val shareFactories: ArrayList<ShareFactory> by lazy {
            ArrayList<ShareFactory>()
        }
        //默认样式
        private val defaultFactory: ArrayList<ShareFactory> by lazy {
            arrayListOf<ShareFactory>(
                ShareWeiXinFactory,
                ShareWeiXinCircleFactory,
                ShareSaveBitmapFactory,
                ShareQQFactory,
                ShareQZoneFactory
            )
        }
        /**
         * Whether the cancel button is shown
         */
        private var mShowCancel: Boolean = true
        private var mShareUrl: String = ""
        private var mTitle: String = ""
        private var mImageShare: String = ""
        private var mStartTime:String =""
        private var mShowImage: Boolean = true
        private var mContent: String = ""
        private var mImgDetail:String = ""

        /**
         * Duplicates are kept, and each one produces its own row.
         */
        fun addFactory(shareFactory: ShareFactory): MultiShareDialogBuilder {
            shareFactories.add(shareFactory)
            return this
        }


        fun build(): MultiShareDialog {
            val dialog = MultiShareDialog()
            // With no factories added, the five defaults are used: WeiXin, WeiXin circle, save
            // bitmap, QQ, QZone. They are added to this builder's own list, so a later build on
            // the same builder reuses them.
            if (shareFactories.isEmpty()) {
                shareFactories.addAll(defaultFactory)
            }
            // The nested builder can assign the dialog's private properties directly; factories
            // are added to the list, while every other value overwrites its default.
            dialog.shareFactory.addAll(shareFactories)
            dialog.mShowCancel = mShowCancel
            dialog.mStartTime = mStartTime
            dialog.mShareUrl = mShareUrl
            dialog.mTitle = mTitle
            dialog.mImageShare=mImageShare
            dialog.mContent = mContent
            dialog.mShowImage =mShowImage
            dialog.mImgDetail =mImgDetail
            return dialog
        }

        fun setContent(content: String): MultiShareDialogBuilder {
            mContent = content
            return this
        }
        fun setImgDetail(imageDetail: String): MultiShareDialogBuilder {
            mImgDetail = imageDetail
            return this
        }

        fun setImageShare(imageShare: String): MultiShareDialogBuilder {
            mImageShare = imageShare
            return this
        }

        fun setShareUrl(showUrl: String): MultiShareDialogBuilder {
            this.mShareUrl = showUrl
            return this
        }

        fun setShowCancel(showCancel: Boolean): MultiShareDialogBuilder {
            this.mShowCancel = showCancel
            return this
        }

        fun setStartTime(startTime: String): MultiShareDialogBuilder {
            this.mStartTime = startTime
            return this
        }

        fun setTitle(title: String): MultiShareDialogBuilder {
            this.mTitle = title
            return this
        }

        /**
         * False makes every row share mShareUrl as a web link and hides both previews.
         */
        fun showImage(showImage:Boolean): MultiShareDialogBuilder {
            this.mShowImage = showImage
            return this
        }
    }

}
