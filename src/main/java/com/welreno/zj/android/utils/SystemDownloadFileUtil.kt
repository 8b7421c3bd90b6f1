/*
 * Process-wide helper that enqueues, inspects and cancels DownloadManager downloads. getInstances
 * keeps one instance; setUrl, setTitle and setVersion fill its fields before start builds the
 * request. start returns the id that query and cancel take.
 */
package com.welreno.zj.android.utils

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import java.io.File

class SystemDownloadFileUtil (context : Context){

    var context : Context = context

    var fileUrl : String? = null

    var mTitle : String? = null
    var desc : String? = null

    var mVersion : String? = null

    companion object {
        /**
         * Only the first context's application context is kept. Later getInstances calls reuse it,
         * so no activity is held past its life.
         */
        private var systemDownloadFileUtil: SystemDownloadFileUtil? = null

        @Synchronized
        fun getInstances(context: Context): SystemDownloadFileUtil {
            return systemDownloadFileUtil ?: SystemDownloadFileUtil(context.applicationContext).also { systemDownloadFileUtil = it }
        }

    }

    fun setUrl(str : String?) : SystemDownloadFileUtil{
        this.fileUrl = str
        return this
    }

    /**
     * This is the one setter that returns nothing, so it cannot be chained.
     */
    fun setTitle(str: String?){
        mTitle = str
    }

    fun setVersion(ver: String?) : SystemDownloadFileUtil{
        mVersion = ver
        return this
    }

    /**
     * Returns 0 without enqueueing when no URL has been set.
     */
    fun start() : Long{
        return fileUrl?.let {
            val request = DownloadManager.Request(Uri.parse(it))
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setTitle(mTitle)
            request.setDescription(desc)
            // Saves as ydl-expert-<version>.apk under the download store path. A null version
            // gives ydl-expert-null.apk.
            request.setDestinationUri(Uri.fromFile(File(FileUtil.getLocalStorePath("download"), "ydl-expert-$mVersion.apk")))
            val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            return manager.enqueue(request)
        }?:0
    }

    fun query(downloadId:Long?){
        // A null id, or an id with no matching row, returns after closing the cursor if one was
        // opened.
        downloadId?.let {
            val mDownloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val query = DownloadManager.Query()
            query.setFilterById(it)
            val cusor = mDownloadManager.query(query)
            if (!cusor.moveToFirst()){
                cusor.close()
                return
            }
            val id = cusor.getLong(cusor.getColumnIndex(DownloadManager.COLUMN_ID))
            val status = cusor.getInt(cusor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            val fileUri = cusor.getString(cusor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
            val bytesDownloaded = cusor.getLong(cusor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
            val bytesTotal = cusor.getLong(cusor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
            cusor.close()
        }
    }
    fun cancel(downLoadId:Long?){
        downLoadId?.let {
            val mDownloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE)
                    as DownloadManager
            // DownloadManager.remove cancels the download and deletes any file it wrote.
            mDownloadManager.remove(it)
        }
    }
}
