/*
 * Dialog that shows an update's title, version and notes, and drives ApkInstallTool when the user
 * confirms. Callers chain setData and setCancle before show, because onCreate reads updateData
 * when it fills the views and onStart reads isCancleAble. The listener it gives ApkInstallTool
 * moves every callback onto the main thread. There startLoad swaps the description views for the
 * progress area, and progress updates both progress widgets. Closing during an in-app download
 * cancels it and hands the link and version to SystemDownloadFileUtil; with updateFlag "1" the
 * close button is hidden.
 */
package com.welreno.zj.android.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.welreno.common.tools.RxDeviceTool
import com.welreno.zj.android.R
import com.welreno.zj.android.bean.AppWillUp
import com.welreno.zj.android.view.DownProgressView
import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class ApkUpdateDialog constructor(private var activity: Activity?) : Dialog(activity as Context) {
    private var Temp_Online_time = "2019-07-16 15:00:00"
    /**
     * Created once in onCreate and reused by every confirm tap.
     */
    private var apkIns: ApkInstallTool? = null
    private var updateData: AppWillUp.Version? = null
    private var listener: ApkInstallTool.UpdateProgressListener? = null
    /**
     * Applied in onStart, so setCancle only takes effect if called before the dialog is shown.
     */
    private var isCancleAble = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_update_layout)
        findViewById<TextView>(R.id.tv_update_content).setText(updateData?.title)
        // Prefixes the version with v, e.g. ver 2.3.1 shows as v2.3.1.
        findViewById<TextView>(R.id.text_version).setText(""+'v'+updateData?.ver)
        findViewById<TextView>(R.id.text_desc).setText(updateData?.content)
        findViewById<DownProgressView>(R.id.v_downpress).setSizes(28, 14, 6, 9, 4)
        findViewById<DownProgressView>(R.id.v_downpress).setTextSize(10)
        // ApkInstallTool calls these from its download thread, so each one posts its view changes
        // to the main thread through Observable.just, with an empty error handler.
        listener = object : ApkInstallTool.UpdateProgressListener {

            override fun startLoad() {
                Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe({ integer ->
                    findViewById<TextView>(R.id.tv_title).setText("新版本下载中")
                    findViewById<TextView>(R.id.text_version).setVisibility(View.GONE)
                    findViewById<TextView>(R.id.tv_bottom_desc).setText("新版本正在努力更新中,请稍等")
                    findViewById<ConstraintLayout>(R.id.lin_progress).setVisibility(View.VISIBLE)
                    findViewById<TextView>(R.id.tv_confirm).setVisibility(View.GONE)
                    findViewById<LinearLayout>(R.id.lin_content).setVisibility(View.GONE)
                    findViewById<LinearLayout>(R.id.lin_sure).setVisibility(View.GONE)
                }) { }
            }

            override fun progress(progress: Int) {
                Observable.just(1).observeOn(AndroidSchedulers.mainThread()).subscribe({ integer ->
                    findViewById<ProgressBar>(R.id.progress_bar).setProgress(progress)
                    findViewById<DownProgressView>(R.id.v_downpress).setProgress(progress)
                }) { }
            }
        }

        apkIns = ApkInstallTool()
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // Without an install link the tap does nothing.
            if (updateData?.installLink == null){
                return@setOnClickListener
            }
            // startLoad hides this button once the download begins, which stops further taps.
            apkIns?.start(activity, updateData, listener)
        }

        // With updateFlag "1" the close button is hidden, so the dialog offers no close action.
        if ("1" == updateData?.updateFlag){
            findViewById<ImageView>(R.id.iv_close).setVisibility(View.GONE)
        }else{
            findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                apkIns?.cancleDown()
                //已开始应用内下载时，改由系统下载继续
                if (findViewById<TextView>(R.id.tv_confirm).visibility ==View.GONE ){
                    SystemDownloadFileUtil.getInstances(context).setUrl(updateData?.installLink).setVersion(updateData?.ver).start()
                }
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val sideMargin = context.resources.getDimensionPixelSize(R.dimen.default_dis_size_big)//根据这个控制边距
        // Width is the screen width minus the margin dimension; height wraps the content.
        window!!.setLayout(RxDeviceTool.getScreenWidth(context) - sideMargin, ViewGroup.LayoutParams.WRAP_CONTENT)//设置长宽
        window!!.setBackgroundDrawableResource(R.color.transparent)
        setCancelable(isCancleAble)
        // A touch outside never closes the dialog; the back key follows isCancleAble.
        setCanceledOnTouchOutside(false)
    }

    fun setData(data: AppWillUp.Version?): ApkUpdateDialog {
        updateData = data
        return this
    }

    fun setCancle(cancleable: Boolean): ApkUpdateDialog {
        isCancleAble = cancleable
        return this
    }

    override fun show() {
        // Otherwise show does nothing, and callers get no signal that the dialog was skipped.
        if (activity != null && !activity!!.isFinishing){//当Activity可用是才会弹出
            super.show()
        }
    }
}
