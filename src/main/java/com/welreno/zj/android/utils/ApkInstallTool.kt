/*
 * Downloads an update APK on a background thread and hands it to the system package installer,
 * reporting progress through a listener. start stores the activity, version and listener, then
 * checkIsAndroidO makes sure that on Android O and later the app may install packages before
 * startDownload launches DownloadApkThread. The thread streams installLink into the download
 * directory. If the stream ends while isDownload is still true, it calls installApk, which makes
 * the file readable by all users and fires a VIEW intent for it. cancleDown clears isDownload and
 * the listener, so the loop exits after its current chunk and never installs.
 */
package com.welreno.zj.android.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.FileProvider
import com.tbruyelle.rxpermissions.RxPermissions
import com.welreno.common.tools.ToastUtil
import com.welreno.zj.android.bean.AppWillUp
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

class ApkInstallTool {
    /**
     * Set by start and read later from DownloadApkThread; activity also serves as the context
     * passed to installApk.
     */
    private var updateData: AppWillUp.Version? = null
    private var listener: UpdateProgressListener? = null
    private var activity: Activity? = null

    interface UpdateProgressListener {
        fun startLoad()
        fun progress(progress: Int)
    }

    /**
     * Cleared by cancleDown. The download loop checks it after every written chunk and again
     * before installing.
     */
    private var isDownload = true

    fun start(activity: Activity?, version: AppWillUp.Version?, listener: UpdateProgressListener?) {
        this.activity = activity
        this.listener = listener
        this.updateData = version
        checkIsAndroidO(activity)
    }

    /**
     * Gate before downloading. On API 26 and above the app needs the unknown-sources grant first;
     * below that the download starts straight away. A null activity does nothing.
     */
    internal fun checkIsAndroidO(context: Activity?) {
        context ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (context.packageManager.canRequestPackageInstalls()) {
                startDownload()
            } else {
                context.runOnUiThread { //请求安装未知应用来源的权限
                    RxPermissions(context).requestEach(Manifest.permission.REQUEST_INSTALL_PACKAGES).subscribe { permission ->
                        if (permission.granted) {
                            startDownload()
                        } else if (permission.shouldShowRequestPermissionRationale) { //用户已经拒绝过一次
                            // Asks again by re-entering this method, which checks
                            // canRequestPackageInstalls before requesting.
                            checkIsAndroidO(context)
                        } else {  //用户勾选了不再询问
                            //提示用户手动打开权限
                            ToastUtil.toastLong(context, "在线更新，请允许开启系统未知来源安装")
                            // Opens the system screen where the user grants unknown-source
                            // installs. Nothing starts the download from here, so start has to be
                            // called again after the user returns.
                            val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                            context.startActivity(intent)
                        }
                    }
                }
            }
        } else {
            startDownload()
        }
    }

    fun startDownload() {
        // Reset so that a new start after cancleDown downloads again. startLoad fires after the
        // thread is already running, so early progress calls can reach the listener first.
        isDownload = true
        DownloadApkThread().start()
        listener?.startLoad()
    }

    fun cancleDown() {
        isDownload = false
        // Dropping the listener stops any further progress callbacks.
        listener = null
    }

    inner class DownloadApkThread : Thread() {

        override fun run() {

            try {
                // When FileUtil2.ExistSDCard reports false, the thread ends without downloading or
                // notifying the listener.
                if (FileUtil2.ExistSDCard()) {
                    val savePath = FileUtil2.getLocalStorePath("download")
                    // Exceptions from here on land in the catch blocks below, which only print the
                    // stack trace; the listener is never told of a failure.
                    val url = URL(updateData?.installLink)
                    //创建连接
                    val conn = url.openConnection() as HttpURLConnection
                    conn.connect()
                    //获取文件大小
                    val length = conn.contentLength
                    //创建输入流
                    val `is` = conn.inputStream
                    var fos: FileOutputStream? = null
                    try {
                        val file = File(savePath)
                        //判断文件目录是否存在
                        if (!file.exists()) {
                            file.mkdir()
                        }
                        // The name carries the version, e.g. ver 3.2 gives ydl-expert-3.2.apk. An
                        // existing file of that name is overwritten.
                        val apkFile = File(savePath, "ydl-expert-${updateData?.ver}.apk")
                        fos = FileOutputStream(apkFile)
                        // Running total of bytes read.
                        var count = 0
                        //缓存
                        val buf = ByteArray(1024)
                        //写入到文件中
                        var len: Int
                        // Percentage of contentLength read so far, e.g. 512000 of 2048000 bytes
                        // gives 25. It is reported only when the server sent a positive length,
                        // since contentLength is -1 when unknown.
                        var progress: Int
                        do {
                            len = `is`.read(buf)
                            count += len
                            //计算进度条的当前位置
                            progress = (count.toFloat() / length * 100).toInt()
                            //更新进度条
                            if (length > 0) {
                                listener?.progress(progress)
                            }
                            // read returns -1 at end of stream, which always breaks the loop.
                            // Installing and the final 100 happen only if no cancel came in.
                            if (len <= 0) {//判断是否下载完成
                                if (isDownload) {
                                    installApk(apkFile.absolutePath, activity)
                                    listener?.progress(100)
                                }
                                break
                            }
                            // 写入文件
                            fos.write(buf, 0, len)
                        } while (isDownload)
                    } finally {
                        // Runs whether the loop finished, broke on cancel or threw, closing the
                        // file, the stream and the connection.
                        fos?.close()
                        `is`.close()
                        conn.disconnect()
                    }
                }
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Needs a Context to start the installer. With null it logs through UpLoadLogUtils and
         * returns without installing.
         */
        fun installApk(filePath: String, context: Context?) {
            context ?: run {
                //添加统计.则表示未曾拿到应用上下文
                UpLoadLogUtils.upLoadLog("online update apk", -1, "ApkinstallTool.installApk(context) == null")
                return
            }

            // Makes the downloaded file readable by all users before it is handed to another app.
            setPermission(filePath)
            val apkFile = File(filePath)
            val i = Intent("android.intent.action.VIEW").apply {
                // NEW_TASK lets the intent start even when context is not an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val contentUri = FileProvider.getUriForFile(context, "com.welreno.zj.android.fileProvider", apkFile)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    setDataAndType(contentUri, "application/vnd.android.package-archive")
                } else {
                    setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive")
                }
            }
            context.startActivity(i)
        }

        private fun setPermission(filePath: String) {
            // Only an IOException from starting the process is caught; the command's exit status
            // is never read.
            val command = "chmod " + "644" + " " + filePath
            val run = Runtime.getRuntime()
            try {
                run.exec(command)
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }
}
