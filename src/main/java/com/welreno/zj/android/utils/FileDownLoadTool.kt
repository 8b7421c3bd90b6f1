/*
 * Starts an app update download through the system DownloadManager and reads its progress back.
 * down enqueues the request and returns its id, which getProgress takes to look up the downloaded
 * and total byte counts.
 */
package com.welreno.zj.android.utils

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import java.io.File

/**
 * 题目:   APP升级下载任务类
 * 目的    使用系统下载器下载APP新版本
 */

object FileDownLoadTool {
    /**升级下载工具*/
    fun down(context : Context?, title : String?, url : String?, version : String?) : Long{
        val request = DownloadManager.Request(Uri.parse(url))
        // The system notification is shown only after the download completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION)
        request.setTitle(title)
        request.setDescription("下载中...")
        //判断本地是否有这个文件夹
        val downLoadPath = FileUtil.getLocalStorePath("download")
        val mFile = File(downLoadPath)
        if (!mFile.exists()) {
            mFile.mkdir()
        }
        // The file is written as ydl-expert-<version>.apk in the external storage root. A null
        // version gives ydl-expert-null.apk.
        request.setDestinationUri(Uri.fromFile(File(Environment.getExternalStorageDirectory(), "ydl-expert-" + version + ".apk")))
        // A null context makes this cast throw rather than return.
        val manager = context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        return manager.enqueue(request)
    }

    /**获取下载进度*/
    fun getProgress(context : Context?, downloadId : Long) : Int{
        val manager = context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val query : DownloadManager.Query = DownloadManager.Query()
        //指定要用来过滤或排序的下载项 的ID
        query.setFilterById(downloadId)
        val c = manager.query(query)
        // With no row for the id, the cursor is closed and 0 is returned.
        if (c.moveToFirst()) {
            val currentSize = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
            val totalSize = c.getLong(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
            c.close()
            var progress = 0
            try {
                // For example, 2,500,000 of 10,000,000 bytes gives 25. A total of 0 throws
                // ArithmeticException, which is caught, leaving progress at 0.
                progress = (currentSize * 100 / totalSize).toInt()
                println("下载进度: $progress")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return progress
        }
        else{
            c.close()
            return 0
        }
    }
}
