package app.util3

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

object BitmapSaver {
    interface SaveResultCallback {
        fun onSuccess(saveFile: File)
        fun onFailure(s: String?)
    }

    /** The pictures folder, with a trailing separator. */
    @JvmStatic
    fun getStorageDir(): String = FileUtils.getPicturesDir().apply { mkdirs() }.path + File.separator

    @JvmStatic
    fun getUriForFile(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".fileProvider", file)

    /** Scales the bitmap so that its longer side is at most maxSide pixels. */
    @JvmStatic
    fun scaleBitmap(bitmap: Bitmap?, maxSide: Double): Bitmap? {
        bitmap ?: return null
        val scale = maxSide / maxOf(bitmap.width, bitmap.height)
        if (scale >= 1) return bitmap
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
    }

    /** Writes the bitmap as JPEG to the path and returns the file. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, path: String): File {
        val file = File(path)
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    @JvmStatic
    fun save(bitmap: Bitmap, path: String, name: String, callback: SaveResultCallback) {
        try {
            callback.onSuccess(saveBitmap(bitmap, File(path, name).path))
        } catch (e: Exception) {
            callback.onFailure(e.message)
        }
    }
}
