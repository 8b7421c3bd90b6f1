package app.util3

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

object FileUriUtils {
    /** The file path of a file: or content: uri, or null when the provider gives none. */
    @JvmStatic
    fun getPathFromUri(context: Context, uri: Uri): String? {
        if (uri.scheme == "file") return uri.path
        context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst()) return it.getString(0)
        }
        return null
    }
}
