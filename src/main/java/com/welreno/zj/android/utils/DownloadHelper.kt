/*
 * Uses Android's DownloadManager to start an APK download with no notification and to poll how far
 * it has got. enqueueDownload returns the DownloadManager id, which the caller must keep and pass
 * to queryDownloadProgress. That method reads the bytes downloaded so far and the total size from
 * the matching row, and turns them into a whole percentage.
 */
package com.welreno.zj.android.utils

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import app.util3.FileUtils
import java.io.File

object DownloadHelper {
    fun enqueueDownload(context: Context?, title: String?, url: String?, version: String?): Long {
        val request = DownloadManager.Request(Uri.parse(url))
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
        request.setTitle(title)
        request.setDescription("下载中...")
        //自定义存储目录
        val apkDir = MediaStorageUtils.getOrCreateDir("download")
        val file = File(apkDir)
        if (!file.exists()) {
            file.mkdir();
        }
        // The version is put into the file name, so "2.1" gives ydl-expert-2.1.apk, and a null
        // version gives ydl-expert-null.apk.
        request.setDestinationUri(Uri.fromFile(File(FileUtils.getApkDir(), "ydl-expert-$version.apk")))
        // If context is null, the cast of null to DownloadManager throws.
        val downloadManager = (context?.getSystemService(Context.DOWNLOAD_SERVICE)) as DownloadManager
        return downloadManager.enqueue(request)
    }

    fun queryDownloadProgress(context: Context?, id: Long): Int {
        val downloadManager = context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val query = DownloadManager.Query().setFilterById(id)
        var cursor = downloadManager.query(query)
        if (cursor.moveToFirst()) {
            val columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
            val bytesDL = cursor.getLong(columnIndex)

            val columnTotal = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
            val bytesTotal = cursor.getLong(columnTotal)
            cursor.close()
            var progress = 0
            try {
                // Integer division truncates, so 5,000 of 20,000 bytes gives 25 and 199 of 200
                // gives 99. A total of 0 throws ArithmeticException, which is caught here, so
                // progress stays 0.
                progress = (bytesDL * 100 / bytesTotal).toInt()
                println("下载进度: $progress")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return progress
        } else {
            cursor.close()
        }
        return 0
    }
}
