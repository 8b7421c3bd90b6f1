/*
 * Shows the image whose link arrives in the "url" extra and lets the user close it or save it.
 * Glide loads the link as a Bitmap into ivPic, and a listener keeps a copy of that bitmap in
 * imgBitmap. A long press opens a confirm dialog that passes imgBitmap to
 * saveBitmapWithPermission. The dialog and the returned Disposable live in fields so that
 * onDestroy can release them.
 */
package com.welreno.zj.android.live.chat

import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.welreno.zj.android.R
import com.welreno.zj.android.base.BaseActivity
import com.welreno.zj.android.utils.saveBitmapWithPermission
import io.reactivex.disposables.Disposable

/**
 * 传过来一张图链接，然后显示这个图
 *
 */
class PicPreviewActivity : BaseActivity() {
    private val ivBack by lazy { findViewById<ImageView>(R.id.ivBack) }
    private val ivPic by lazy { findViewById<ImageView>(R.id.ivPic) }
    /**
     * Stays null until Glide delivers the image, so a long press before loading finishes passes
     * null to saveBitmapWithPermission.
     */
    private var imgBitmap: Bitmap? = null
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pic_preview)
        val url = intent.getStringExtra("url")
        if (!url.isNullOrEmpty()) {
            // Both callbacks return false, so Glide still handles the result itself and puts the
            // bitmap into ivPic.
            Glide.with(this).asBitmap().load(url).listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                    return false
                }

                override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    imgBitmap = resource
                    return false
                }
            }).into(ivPic)
        }
        ivBack.setOnClickListener { finish() }
        ivPic.setOnClickListener { finish() }
        // Returning true consumes the long press, so the click listener's finish() does not also
        // fire.
        ivPic.setOnLongClickListener {
            dialog = AlertDialog.Builder(this)
                    .setMessage("是否要保存图片？")
                    .setNegativeButton("取消") { _, _ ->
                        dialog?.dismiss()
                    }
                    .setPositiveButton("确定") { _, _ ->
                        disposable = saveBitmapWithPermission(this@PicPreviewActivity, imgBitmap)
                        dialog?.dismiss()
                    }.create()
            dialog?.show()
            true
        }
    }

    /**
     * Disposes any pending save and dismisses an open dialog, so neither outlives the activity's
     * window.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        dialog?.dismiss()
        imgBitmap = null
    }

    /**
     * Shared by the long-press builder, the button callbacks and onDestroy.
     */
    private var dialog: AlertDialog? = null
}
