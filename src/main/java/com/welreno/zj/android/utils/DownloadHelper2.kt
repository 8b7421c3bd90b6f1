/*
 * Builds and enqueues a DownloadManager request for an APK named after the version, saved in a
 * "download" directory from MediaStorageUtils. It also removes downloads by the id that enqueue
 * returns. Callers set url and version with the chained withUrl/withVersion, and title with
 * replaceTitle, before calling startDownload, because those fields are read only then. One shared
 * instance comes from obtain.
 */
package com.welreno.zj.android.utils

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import java.io.File

class DownloadHelper2(var context: Context) {

    var url: String? = null
    var title: String? = null
    var description: String? = null
    var version: String? = null

    fun withUrl(url: String?): DownloadHelper2 {
        this.url = url
        return this
    }

    fun withVersion(version: String?): DownloadHelper2 {
        this.version = version
        return this
    }


    fun replaceTitle(title: String?) {
        this.title = title
    }


    fun startDownload(): Long {
        // A null url returns 0 instead of an id from enqueue, so callers should treat 0 as nothing
        // queued.
        if (this.url == null) {
            return 0
        }
        // The request copies the helper's fields at this moment, so later changes to url, title or
        // version affect only the next call.
        val request = DownloadManager.Request(Uri.parse(this.url))
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setTitle(this.title)
        request.setDescription(this.description)
        // A null version puts the text "null" into the file name.
        val apkFile = File(MediaStorageUtils.getOrCreateDir("download"), "ydl-expert-${this.version}.apk")
        request.setDestinationUri(Uri.fromFile(apkFile))
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // This id is the value that queryDownload and removeDownload take.
        return manager.enqueue(request)
    }

    fun queryDownload(downloadId: Long?) {
        if (downloadId == null) {
            return
        }
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val query = DownloadManager.Query()
        query.setFilterById(downloadId)

        val cursor = manager.query(query)
        // it shouldn't be empty, but just in case
        if (!cursor.moveToFirst()) {
            cursor.close()
            return
        }

        val id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID))
        val status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
        val fileUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
        val bytesDownloaded = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
        val bytesTotal = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
        cursor.close()
    }

    /**
     * A null id is ignored. Otherwise the download manager drops the entry with that id.
     */
    fun removeDownload(downLoadId: Long?) {
        if (downLoadId == null) {
            return
        }
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        manager.remove(downLoadId)
    }

    companion object {
        private var instance: DownloadHelper2? = null

        /**
         * Synchronized, so two threads cannot each create an instance.
         */
        @Synchronized
        fun obtain(context: Context): DownloadHelper2 {
            // Keeps the application context, so the shared instance does not hold an Activity. The
            // context passed on later calls is ignored.
            return instance ?: DownloadHelper2(context.applicationContext).also { instance = it }
        }
    }


}
