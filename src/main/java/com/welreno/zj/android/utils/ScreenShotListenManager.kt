/*
 * Reports screenshots taken after startListen. A main-thread observer on the external image
 * collection looks up the newest image on each change and passes its path to the listener. The
 * observer stays registered until stopListen. lastPath keeps one image from being reported twice
 * when the media store signals several changes for it.
 */
package com.welreno.zj.android.utils

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore

/** Watches the media store for new images whose path names them as screenshots. */
class ScreenShotListenManager private constructor(private val context: Context) {
    private var listener: ((String) -> Unit)? = null
    private var startTime = 0L
    private var lastPath: String? = null
    private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean, uri: Uri?) {
            latestImagePath()?.let { path ->
                if (path != lastPath && path.lowercase().contains("screenshot")) {
                    lastPath = path
                    listener?.invoke(path)
                }
            }
        }
    }

    fun setListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    fun startListen() {
        startTime = System.currentTimeMillis()
        context.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer)
    }

    fun stopListen() {
        context.contentResolver.unregisterContentObserver(observer)
    }

    /**
     * DATE_ADDED is in seconds, so it is multiplied by 1000 before it is compared with startTime
     * in milliseconds. An image added before startListen gives null, and so do an empty result, a
     * null cursor and a missing read permission (the SecurityException).
     */
    private fun latestImagePath(): String? = try {
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED),
            null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC"
        )?.use { cursor ->
            if (cursor.moveToFirst() && cursor.getLong(1) * 1000 >= startTime) cursor.getString(0) else null
        }
    } catch (e: SecurityException) {
        null
    }

    companion object {
        @JvmStatic
        fun newInstance(context: Context) = ScreenShotListenManager(context.applicationContext)
    }
}
