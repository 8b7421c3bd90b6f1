/*
 * Downloads an update APK over HTTP into a "download" storage directory and hands the finished
 * file to the system package installer. startUpdate stores the activity, version and callback,
 * then checks whether the app may install packages. If it may, downloadApk runs at once; if not, a
 * permission dialog is shown and a grant leads to downloadApk. downloadApk checks free space,
 * starts a DownloadThread and reports onStart. The thread streams the body to disk and reports
 * percentage progress until the stream ends or reset clears the shared running flag. The companion
 * ApkInstaller then opens the saved file through a FileProvider URI.
 */
package com.welreno.zj.android.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.content.FileProvider
import com.welreno.zj.android.bean.AppWillUp
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import app.callback2.PermissionCallback2

class AppUpdater {
    private var activity: Activity? = null
    private var callback: UpdateCallback? = null
    /**
     * Read by DownloadThread after each written chunk. downloadApk sets it true before starting
     * each new thread, and reset sets it false so the loop stops after its current chunk.
     */
    private var running = true
    private var version: AppWillUp.Version? = null

    /**
     * Stops a running download at its next loop check and drops the callback. DownloadThread only
     * installs while callback is non-null, so a reset before the stream ends also skips the
     * install step.
     */
    fun reset() {
        running = false
        callback = null
    }

    /**
     * 检测设备是否有未知来源应用安装权限
     */
    private fun checkInstallPermission(activity: Activity?) {
        // A null activity ends the update with no callback at all.
        if (activity == null) {
            return
        }
        if (activity.getPackageManager().canRequestPackageInstalls()) {
            downloadApk(activity)
        } else {
            // Posting to the UI thread lets the dialog be shown whichever thread called
            // startUpdate.
            activity.runOnUiThread {
                requestInstallPermission(activity,this@AppUpdater)
            }
        }
    }

    private fun requestInstallPermission(activity:Activity,appUpdater: AppUpdater) {
        PermissionUtils2.checkPermissionArrayWithDialog(
            activity,
            "应用内更新功能需要您授权允许安装未知来源应用权限才能正常使用",
            "请先到应用设置中开启允许安装未知来源应用权限以保证应用内更新功能正常",
            object : PermissionCallback2 {
                override fun onGranted() {
                    appUpdater.downloadApk(activity)
                }

                // A denial leaves the update stopped and does not notify the callback.
                override fun onDenied() {
                }
            },
            Manifest.permission.REQUEST_INSTALL_PACKAGES
        )
    }

    /**
     * Each call overwrites the stored activity, callback and version. A running DownloadThread
     * reads callback and activity through this instance, so a second call during a download
     * changes where that thread reports and which activity it installs with.
     */
    fun startUpdate(activity: Activity?, version: AppWillUp.Version?, callback: UpdateCallback?) {
        this.activity = activity
        this.callback = callback
        this.version = version
        checkInstallPermission(activity)
    }

    interface UpdateCallback {
        fun onStart()
        fun onProgress(progress: Int)
        fun onError(e: Exception)
    }

    private fun downloadApk(activity: Activity?) {
        // Requires external storage and at least 200 MB free as reported by getAvailableSpaceMb.
        // Otherwise a toast is shown, and neither the thread nor onStart happens.
        if (!FileStorageUtils.isExternalStorageAvailable() || FileStorageUtils.getAvailableSpaceMb() < 200) {
            ToastUtils2.showShortToast(activity, "手机存储空间不足，请删除手机中部分无用文件后再试")
            return
        }
        running = true
        DownloadThread().start()
        callback?.onStart()
    }

    /**
     * Declared inner so it reads the outer version, callback, activity and running fields
     * directly.
     */
    inner class DownloadThread : Thread() {
        override fun run() {
            try {
                // If storage is not mounted, the thread ends without any callback.
                if (FileStorageUtils.isStorageMounted()) {
                    val path = FileStorageUtils.getOrCreateDir("download")
                    val url = URL(version?.installLink)
                    val conn = url.openConnection()
                    val httpConnection = conn as HttpURLConnection
                    httpConnection.connect()
                    val length = httpConnection.contentLength
                    val `is` = httpConnection.inputStream
                    try {
                    val file = File(path)
                    if (!file.exists()) file.mkdir()
                    // The name joins a fixed prefix with version.ver, so ver "2.1" gives
                    // demo-expert-2.1.apk. FileOutputStream overwrites an existing file of that
                    // name.
                    val apkFile = File(path, "demo-expert-" + version?.ver + ".apk")
                    val fos = FileOutputStream(apkFile)
                    try {
                    var count = 0
                    val buf = ByteArray(1024)
                    var numRead: Int
                    do {
                        numRead = `is`.read(buf)
                        count += numRead
                        // Progress is cumulative bytes over Content-Length, so 512000 of 1024000
                        // bytes gives 50. contentLength is -1 when the server sends no length, and
                        // reports are then skipped.
                        val progress = (count.toFloat() / length.toFloat() * 100).toInt()
                        if (length > 0) callback?.onProgress(progress)
                        // A read of 0 or less is taken as end of stream. The install starts only
                        // while a callback is still set, and 100 is reported after it.
                        if (numRead <= 0) {
                            if (callback != null) {
                                ApkInstaller.installApk(apkFile.absolutePath, activity)
                                callback?.onProgress(100)
                            }
                            break
                        }
                        fos.write(buf, 0, numRead)
                    } while (running)
                    } finally {
                    fos.close()
                    }
                    } finally {
                    // The stream and connection are closed even when writing fails; the exception
                    // then reaches the catch blocks below.
                    `is`.close()
                    httpConnection.disconnect()
                    }
                }
            } catch (ex: MalformedURLException) {
                ex.printStackTrace()
                // Errors reach the callback on this background thread, not on the UI thread.
                callback?.onError(ex)
            } catch (ex: IOException) {
                ex.printStackTrace()
                callback?.onError(ex)
            }
        }
    }

    /**
     * Used by DownloadThread once the file is complete, and callable without an instance as
     * AppUpdater.installApk.
     */
    companion object ApkInstaller {
        fun installApk(filePath: String, context: Context?) {
            // A null context is only logged, and nothing is installed.
            if (context == null) {
                UrlLogger.log("online update apk", -1, "ApkinstallTool.installApk(context) == null")
                return
            }
            // Runs chmod on the file before the installer reads it. A failure to run the command
            // is only printed.
            grantApkPermission(filePath)
            val appFile = File(filePath)
            val intent = Intent(Intent.ACTION_VIEW)
            // NEW_TASK is needed because context may be a non-Activity Context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The authority must match a FileProvider declared for this app that covers the file's
            // directory, or getUriForFile throws IllegalArgumentException.
            val photoURI = FileProvider.getUriForFile(
                context,
                "com.welreno.zj.android.fileProvider",
                appFile
            )
            // The read grant lets the installer open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(photoURI, "application/vnd.android.package-archive")
            context.startActivity(intent)
        }

        fun grantApkPermission(filePath: String) {
            val command = arrayOf("chmod", "644", filePath)
            val runtime = Runtime.getRuntime()
            try {
                runtime.exec(command)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Opens the system screen where the user can allow this package to install unknown apps, then
     * shows a long toast.
     */
    fun openInstallSourceSettings(context: Activity) {
        val intent = Intent()
        val uri = Uri.parse("package:" + context.packageName)
        intent.data = uri
        context.startActivity(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri))
        app.util3.ToastUtils2.showLongToast(context,"在线更新，请允许开启系统未知来源安装")
    }


}
