/*
 * Dialog that shows a new version's title, number and notes and, on confirm, downloads the APK
 * with XUpdate into the "download" directory while showing progress. Callers set the version and
 * the cancelable flag through withVersion and withCancelable before show, because onCreate and
 * onStart read them. Once a download starts, the download's onStart hides the confirm button.
 * onCloseClick uses that hidden state to restart the download as an XUpdate background update. An
 * updateFlag of "1" hides the close button.
 */
package com.welreno.zj.android.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ToastUtils
import com.welreno.zj.android.R
import com.welreno.zj.android.bean.AppWillUp
import com.welreno.zj.android.view.DownProgressView
import java.io.File
import kotlin.math.roundToInt
import com.xuexiang.xupdate.XUpdate
import com.xuexiang.xupdate.service.OnFileDownloadListener
import app.util3.ScreenUtils

class UpdateDialog(private val activity: Activity) : Dialog(activity) {

    /**
     * Applied in onStart, so a change made while the dialog is showing takes effect only at its
     * next start.
     */
    private var cancelable = true
    private var version: AppWillUp.Version? = null
    private var releaseDate = "2019-07-16 15:00:00"


    private fun onConfirmClick(v: View) {
        // Without a version or an install link, the click does nothing.
        if (version == null || version?.installLink == null) return
        startDownload()
    }

    private fun onCloseClick(v: View) {
        dismiss()
        XUpdate.newBuild(activity).build().cancelDownload()
        // Only the download's onStart hides the confirm button, so GONE means a download was
        // started.
        if(findViewById<TextView>(R.id.tv_confirm).visibility == View.GONE){
            // 下载已开始时关闭弹窗，改为后台继续更新
            version?.installLink?.let {
                XUpdate.newBuild(activity)
                    .updateUrl(it)
                    .supportBackgroundUpdate(true)
                    .update()
            }
        }
    }

    @SuppressLint("SuspiciousIndentation")
    private fun startDownload() {
        val apkCacheDir = FileStorageUtils.getOrCreateDir("download")
        val downloader = XUpdate.newBuild(activity)
            .apkCacheDir(apkCacheDir)
            .build()
        // version!! relies on the null check in onConfirmClick, its only caller.
        downloader.download(version!!.installLink, object : OnFileDownloadListener {
            override fun onProgress(progress: Float, total: Long) {
                // Scaled by 100 and rounded, so 0.456 becomes 46 on both views.
                findViewById<ProgressBar>(R.id.progress_bar).progress = (progress * 100).roundToInt()
                findViewById<DownProgressView>(R.id.v_downpress).setProgress((progress * 100).roundToInt())
            }

            override fun onError(e: Throwable?) {
                // Errors close the dialog and show the message as a short toast.
                dismiss()
                ToastUtils.showShort(e?.message)
            }

            override fun onStart() {
                findViewById<TextView>(R.id.tv_title).text = "新版本下载中"
                findViewById<TextView>(R.id.text_version).visibility = View.GONE
                findViewById<TextView>(R.id.tv_bottom_desc).text = "新版本正在努力更新中,请稍等"
                findViewById<ConstraintLayout>(R.id.lin_progress).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_confirm).visibility = View.GONE
                findViewById<LinearLayout>(R.id.lin_content).visibility = View.GONE
                findViewById<LinearLayout>(R.id.lin_sure).visibility = View.GONE
            }

            override fun onCompleted(file: File): Boolean {
                dismiss()
                return true
            }
        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_update_layout)
        // These fields read version at creation, so withVersion must be called before the first
        // show.
        findViewById<TextView>(R.id.tv_update_content).text = version?.title
        findViewById<TextView>(R.id.text_version).text = "v${version?.ver}"
        findViewById<TextView>(R.id.text_desc).text = version?.content
        findViewById<TextView>(R.id.text_desc).movementMethod = ScrollingMovementMethod.getInstance()
        findViewById<DownProgressView>(R.id.v_downpress).setSizes(28, 14, 6, 9, 4)
        findViewById<DownProgressView>(R.id.v_downpress).setTextSize(10)
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener { v: View -> onConfirmClick(v) }
        // Only the exact string "1" hides the close button. Any other value, including null, wires
        // up onCloseClick.
        if ("1" == version?.updateFlag) {
            findViewById<ImageView>(R.id.iv_close).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.iv_close).setOnClickListener { v: View -> onCloseClick(v) }
        }
    }

    override fun onStart() {
        super.onStart()
        // The width is the screen width minus the default_dis_size_big dimension, and the height
        // wraps the content.
        val mRealMargin = context.resources.getDimensionPixelSize(R.dimen.default_dis_size_big)
        window?.setLayout(ScreenUtils.getScreenWidth(context) - mRealMargin, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawableResource(R.color.transparent)
        setCancelable(cancelable)
        // Touches outside never dismiss the dialog, whatever cancelable is set to.
        setCanceledOnTouchOutside(false)
    }

    override fun show() {
        // Showing is skipped while the owning activity is finishing.
        if (activity.isFinishing) {
            return
        }
        super.show()
    }

    /**
     * Returns this for chaining, e.g. UpdateDialog(a).withVersion(v).withCancelable(false).show().
     */
    fun withCancelable(cancelable: Boolean): UpdateDialog {
        this.cancelable = cancelable
        return this
    }

    fun withVersion(data: AppWillUp.Version?): UpdateDialog {
        version = data
        return this
    }

}
