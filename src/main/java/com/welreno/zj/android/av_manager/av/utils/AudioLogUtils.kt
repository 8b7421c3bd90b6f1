/*
 * Appends text to log files under the app's external cache directory, in log/ydlExpertLog.
 * writeAgoraLog schedules writeLog on the RxJava IO scheduler and returns at once. writeLog gets
 * the folder from getLogFolder, creates the file if it is missing, and appends the content. When
 * asked, it first writes a header block.
 */
package com.welreno.zj.android.av_manager.av.utils

import android.annotation.SuppressLint
import com.welreno.common.tools.RxAppTool
import com.welreno.common.tools.RxDeviceTool
import com.welreno.common.tools.RxNetTool
import com.welreno.zj.android.application.MyApplication
import com.welreno.zj.android.utils.LoginHelper
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import rx.Observable
import rx.schedulers.Schedulers

class AudioLogUtils {
    companion object {
        @SuppressLint("SimpleDateFormat")
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        /**
         * 记录声网日志
         *
         * @param fileName 文件名字
         * @param isAppend 是否为追加 false添加描述
         */
        fun writeAgoraLog(content: String, fileName: String, isAppend: Boolean = true) {
            // The Observable emits nothing. subscribe() only starts the body on an IO thread, and
            // any exception from writeLog is swallowed, so the caller never learns of a failure.
            Observable.create<Any> {
                try {
                    writeLog(content, fileName, isAppend)
                } catch (e: Exception) {
                }
            }.subscribeOn(Schedulers.io())
                    .subscribe()
        }

        private fun writeLog(content: String, fileName: String, isAppend: Boolean) {
            try {
                val folder = getLogFolder()
                val file = File(folder, fileName)
                if (!file.exists() || !file.isFile) {
                    file.createNewFile()
                }
                // The writer always opens in append mode. isAppend only decides whether the header
                // block goes first.
                val writer = BufferedWriter(FileWriter(file, true))
                // With isAppend false, the file gets a dashed separator, then the Time, ExpertUid,
                // Network, DevicesInfo and VersionInfo lines, then the content.
                if (!isAppend) {
                    writer.write("----------------")
                    writer.newLine()
                    writer.write("Time:" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().time))
                    writer.newLine()
                    // When there is no user, 0 is written as the uid.
                    writer.write("ExpertUid = ${LoginHelper.getInstance().user?.uid ?: 0}")
                    writer.newLine()
                    writer.write("Network:" + RxNetTool.getNetWorkTypeName(MyApplication.getMyApplication()))
                    writer.newLine()
                    writer.write("DevicesInfo:" + RxDeviceTool.getBuildBrandModel() + "," + RxDeviceTool.getSDKVersionName())
                    writer.newLine()
                    writer.write("VersionInfo:" + RxAppTool.getAppVersionName(MyApplication.getMyApplication()))
                    writer.newLine()
                }
                writer.write(content)
                writer.newLine()
                writer.flush()
                writer.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        private fun getLogFolder(): File {
            val sd = MyApplication.getMyApplication().externalCacheDir
            var storagePath = sd.absolutePath
            var f = File(storagePath, "log")
            // mkdir creates only one level, so log must exist before ydlExpertLog is made inside
            // it.
            if (!f.exists() || !f.isDirectory)
                f.mkdir()
            f = File(f, "ydlExpertLog")
            if (!f.exists() || !f.isDirectory)
                f.mkdir()
            return f
        }
    }


}
