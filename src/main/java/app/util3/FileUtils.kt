package app.util3

import android.os.Environment
import java.io.File

/** The app's directories, external storage first, internal storage when it is not mounted. */
class FileUtils {
    companion object {
        private val context get() = AppContext.getContext()

        @JvmStatic
        fun isExternalStorageMounted(): Boolean = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED

        @JvmStatic
        fun getRootDir(): File = context.getExternalFilesDir(null) ?: context.filesDir

        @JvmStatic
        fun getAppRootDir(): File = getRootDir()

        @JvmStatic
        fun getAppDirectory(): File = getRootDir()

        @JvmStatic
        fun getAppFilesPath(): String = getRootDir().path

        @JvmStatic
        fun getFilesDirectory(): File = context.filesDir

        @JvmStatic
        fun getCacheDirectory(): File = context.externalCacheDir ?: context.cacheDir

        @JvmStatic
        fun getPicturesDir(): File = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: File(context.filesDir, "pictures")

        @JvmStatic
        fun getApkDir(): File = File(getCacheDirectory(), "apk").apply { mkdirs() }

        /** A new file in the pictures folder for an image saved from the image editor. */
        @JvmStatic
        fun getEditorSavePath(): String = File(getPicturesDir().apply { mkdirs() }, "editor_${System.currentTimeMillis()}.jpg").path
    }
}
