// Stand-in for EasyFloat (not served): follows the app's activities (front activity, resumed, destroyed) for
// EasyFloat. As a ContentProvider in the manifest it starts with the app; otherwise it starts on first use.
package com.lzf.easyfloat.utils

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.lzf.easyfloat.EasyFloat
import java.lang.ref.WeakReference

class LifecycleProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        context?.let { register(it) }
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    companion object : Application.ActivityLifecycleCallbacks {
        private var registered = false
        private var top: WeakReference<Activity>? = null

        fun register(context: Context) {
            if (registered) return
            val app = context.applicationContext as? Application ?: return
            registered = true
            app.registerActivityLifecycleCallbacks(this)
            EasyFloat.activityOf(context)?.let { top = WeakReference(it) }
        }

        fun topActivity(): Activity? = top?.get()

        override fun onActivityResumed(activity: Activity) {
            top = WeakReference(activity)
            EasyFloat.onActivityResumed(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (top?.get() === activity) top = null
            EasyFloat.onActivityDestroyed(activity)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }
}
