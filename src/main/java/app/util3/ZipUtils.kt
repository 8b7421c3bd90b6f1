package app.util3

import java.io.File
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipUtils {
    /** Writes the files, each under its own name, into one zip stream, then closes it. */
    @JvmStatic
    fun zip(files: List<File>, out: OutputStream) {
        ZipOutputStream(out).use { zip ->
            files.filter { it.isFile }.forEach { file ->
                zip.putNextEntry(ZipEntry(file.name))
                file.inputStream().use { it.copyTo(zip) }
                zip.closeEntry()
            }
        }
    }
}
