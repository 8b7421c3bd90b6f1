/*
 * Appends timestamped text lines to files in a log/ydlExpertLog folder under the app's files
 * directory. The async entry points prefix the content with a bracketed tag, or with "call", and
 * pass it to writeLog on an RxJava io thread, discarding any exception. writeLog finds the folder
 * through getLogDirectory, creates the target file if needed, and writes one line that begins with
 * the current time.
 */
package app.diagnostics

import android.annotation.SuppressLint
import app.util3.FileUtils
import rx.Observable
import rx.schedulers.Schedulers
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat

/**
 * 文本日志工具，用于记录一些文本信息到本地文件
 */
class FileLogger {

    companion object {

        @SuppressLint("SimpleDateFormat")
        private val dateFormat: SimpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

        fun getDateFormat(): SimpleDateFormat {
            // SimpleDateFormat is not thread-safe, and writeLog can run on several io threads at
            // once, so each call formats with its own copy of the shared pattern.
            return dateFormat.clone() as SimpleDateFormat
        }

        fun getLogDirectory(): File {
            val rootDir = File(
                FileUtils.getFilesDirectory().absolutePath,
                "log"
            )
            // mkdir makes only this one level, so the root must exist before the subfolder is
            // created below.
            if (!rootDir.exists() || !rootDir.isDirectory) {
                rootDir.mkdir()
            }
            val logDirectory = File(
                rootDir,
                "ydlExpertLog"
            )
            if (!logDirectory.exists() || !logDirectory.isDirectory) {
                logDirectory.mkdir()
            }

            return logDirectory
        }


        /**
         * The write starts when the observable is subscribed on an io thread, so the caller
         * returns at once and never sees an error. For example, tag "net" and content "ok" give
         * the line "[time][net]==:ok".
         */
        fun writeLogAsync(
            tag: String,
            content: String,
            fileName: String,
            // 是否追加到当前文件的尾部
            isAppend: Boolean = true,
        ) {
            Observable.create<Any> { subscriber ->
                try {
                    writeLog("[$tag]==:$content", fileName, isAppend)
                } catch (e: Exception) {
                }

            }.subscribeOn(
                Schedulers.io()
            )
                .subscribe()
        }

        /**
         * Works like writeLogAsync with the tag fixed to call, so each line reads
         * "[time][call]==:content".
         */
        fun writeCallLogAsync(
            content: String,
            fileName: String,
            // 是否追加到当前文件的尾部
            isAppend: Boolean = true,
        ) {
            Observable.create<Any> { subscriber ->
                try {
                    writeLog("[call]==:$content", fileName, isAppend)
                } catch (e: Exception) {
                }

            }.subscribeOn(
                Schedulers.io()
            )
                .subscribe()
        }

        /**
         * Runs on the calling thread and opens and closes its own writer on each call. An
         * IOException is printed and swallowed, so a failed write loses only that line.
         */
        fun writeLog(
            log: String,
            fileName: String,
            isAppend: Boolean,
        ) {
            try {
                val logDirectory = getLogDirectory()
                val targetFile = File(
                    logDirectory,
                    fileName
                )
                if (!targetFile.exists() || !targetFile.isFile) {
                    targetFile.createNewFile()
                }
                // With isAppend false, FileWriter truncates the file, so the file then holds only
                // this line.
                val fileWriter = FileWriter(
                    targetFile,
                    isAppend
                )
                // use closes the writer even if the write throws.
                BufferedWriter(fileWriter).use { bufferedWriter ->
                    bufferedWriter.write("[${getDateFormat().format(System.currentTimeMillis())}]$log")
                    bufferedWriter.newLine()
                    bufferedWriter.flush()
                    bufferedWriter.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
