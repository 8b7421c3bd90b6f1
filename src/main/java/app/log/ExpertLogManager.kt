/*
 * Keeps daily diagnostic log files for each user in a folder under the app cache, deletes files
 * older than a week, and packs them with the SDK log files into zip archives for export or upload.
 * Callers use the single instance. writeLogAsync records the calling frame and passes the write to
 * an IO thread. There writeLogEntry appends a block to the file from createTodayLogFile, which
 * relies on getLogDir to create the folders. uploadAgoraLog subscribes ZipLogSubscriber, which
 * calls zipLogs, and then hands the archive path to OssLogUploader. The synchronized methods share
 * the instance lock, so writing, file creation and pruning do not interleave.
 */
package app.log

import android.annotation.SuppressLint
import android.content.Context
import app.util3.AppUtils
import app.util3.FileUtils
import app.util3.NetworkUtils2
import app.util3.ScreenUtils
import app.util3.ZipUtils
import com.welreno.zj.android.application.MyApplication
import com.welreno.zj.android.im_ydl.NimSdkConfig
import com.welreno.zj.android.utils.MediaStorageUtils
import com.welreno.zj.android.utils.UserHelper
import io.reactivex.Single
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.FilenameFilter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import rx.Observable
import rx.schedulers.Schedulers

/**
 * 单例Manager，专家端用的log管理类，负责log的写入，删除，导出，上传等
 * */
class ExpertLogManager {
    /**
     * SimpleDateFormat is not thread-safe, and both formatters are shared; each is used only
     * inside synchronized methods, so two threads never use one at the same time. yyyyMMdd gives
     * fixed-width digits, so a later day always parses to a larger integer, which deleteOldLogs
     * relies on.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd")
    private val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    companion object {
        // Name of the subfolder under cache/log that holds the daily files; zipAllLogs also uses
        // it for its archive name.
        fun getLogDirName(): String {
            return "exampleExpertLog"
        }

        // The holder object is initialized lazily on first access, and JVM class initialization
        // creates the instance exactly once, even under concurrent first calls.
        fun getInstance(): ExpertLogManager {
            return InstanceHolder.instance;
        }
    }

    //内部类单例模式
    private object InstanceHolder {
        val instance = ExpertLogManager()
    }

    fun setEnabled(enabled: Boolean) {

    }

    /**
     * 写logString到logFile里，由于是个耗时操作+IO操作，默认放到子线程内执行
     * 上层调用写log使用该方法[writeLogAsync]
     * */
    fun writeLogAsync(logString: String?) {
        /**
         * 获取调用堆栈的StackTraceElement数组，一版数组下标1的位置是真实调用方
         * 记录下这个类名和调用的方法名，以及那一行代码
         * */
        val element: StackTraceElement = Throwable().stackTrace[1]
        // The frame must be read here on the caller's thread; inside the IO task the stack would
        // belong to the scheduler rather than the code that logged.
        val fileName = element.className
        val methodName = element.methodName
        val lineNum = element.lineNumber
        // The block runs on an IO thread once subscribed and never emits. Any exception from
        // writeLogEntry is swallowed, so a failed write is invisible to the caller.
        Observable.create<Any> {
            try {
                writeLogEntry(logString ?: "", fileName, methodName, lineNum)
            } catch (e: Exception) {

            }
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * 记录日志
     * */
    @Synchronized
    fun writeLogEntry(logInfo: String, fileName: String, methodName: String, line: Int) {
        // Only IOException is caught here; other exceptions propagate, and writeLogAsync discards
        // them.
        try {
            //获取当前Date
            val calendar = Calendar.getInstance()
            //获取今日文件路径
            val todayLogFile = createTodayLogFile()
            //记录日志
            val fileWriter = FileWriter(todayLogFile, true)
            // Each call appends one block of nine labelled lines followed by a dashed separator;
            // uid shows as 0 when there is no user info. use closes the writer even if a write
            // throws.
            BufferedWriter(fileWriter).use { bufferedWriter ->
            //记录时间
            bufferedWriter.write("Time:${timeFormat.format(calendar.time)}")
            bufferedWriter.newLine()
            //记录userInfo
            bufferedWriter.write("UserInfo:uid = ${UserHelper.getInstance().getUserInfo2()?.uid ?: 0}")
            bufferedWriter.newLine()
            //记录网络情况
            bufferedWriter.write("Network:${NetworkUtils2.getNetworkType(MyApplication.getMyApplication())}")
            bufferedWriter.newLine()
            //记录手机信息
            bufferedWriter.write("DevicesInfo:${ScreenUtils.getDeviceModel()},${ScreenUtils.getOsVersion()}")
            bufferedWriter.newLine()
            //记录versionInfo
            bufferedWriter.write("VersionInfo:${AppUtils.getVersionInfo(MyApplication.getMyApplication())}")
            bufferedWriter.newLine()
            //记录ClassName
            bufferedWriter.write("ClassName:$fileName")
            bufferedWriter.newLine()
            //记录MethodName
            bufferedWriter.write("MethodName:$methodName")
            bufferedWriter.newLine()
            //记录log所在行
            bufferedWriter.write("Line:$line")
            bufferedWriter.newLine()
            //记录info
            bufferedWriter.write("LogInfo:$logInfo")
            bufferedWriter.newLine()
            //写入分隔符
            bufferedWriter.write("--------")
            bufferedWriter.newLine()
            //刷新，关闭流
            bufferedWriter.flush()
            bufferedWriter.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * 获取logDir，如果不存在则创建
     * */
    fun getLogDir(): File {
        //获取cache目录
        val cacheDirectory = FileUtils.getCacheDirectory()
        //根据cache目录路径，获取logRoot文件
        val logRootDir = File(cacheDirectory.absolutePath, "log")
        // mkdir creates a single level, so the root folder has to be made before the subfolder
        // below; a failed mkdir is not reported.
        if (!logRootDir.exists() || !logRootDir.isDirectory) {
            //logRootDir不存在或者不是个文件夹，则先创建
            logRootDir.mkdir()
        }
        var expertLogDir = File(logRootDir, ExpertLogManager.getLogDirName())
        if (!expertLogDir.exists() || !expertLogDir.isDirectory) {
            //expertLog不存在或者不是个文件夹，则先创建
            expertLogDir.mkdir()
        }
        return expertLogDir
    }

    /**
     * 获取今日log文件，如果不存在则创建
     * */
    @Synchronized
    fun createTodayLogFile(): File? {
        val calendar = Calendar.getInstance()
        val date = dateFormat.format(calendar.time)
        // Names take the form uid-yyyyMMdd, with uid 0 when no user info exists. Each user
        // therefore gets one file per day, and switching user during the day starts a separate
        // file; deleteOldLogs parses this name.
        val fileName =
            "${UserHelper.getInstance().getUserInfo2()?.uid ?: 0}-${date}"
        val file = File(getLogDir(), fileName)
        // An existing file is reused, so all of one user's entries for a day append to the same
        // file; createNewFile may throw IOException, which writeLogEntry catches.
        if (!file.exists() || !file.isFile)
            file.createNewFile()
        return file
    }

    /**
     * 在子线程删除一周之前的log文件
     * */
    fun deleteOldLogsInBackground() {
        // Same fire-and-forget pattern as writeLogAsync: the deletion runs on an IO thread and any
        // failure is dropped.
        Observable.create<Any> {
            try {
                deleteOldLogs()
            }catch (e : Exception){

            }
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * 删除一周之前的log文件，按文件名中的日期判断
     * */
    @Synchronized
    private fun deleteOldLogs() {
        val listFiles = getLogDir()?.listFiles()
        val calendar = Calendar.getInstance()
        // The cutoff is the date exactly seven days back. A file stamped with that day is kept;
        // only strictly earlier dates are deleted.
        calendar.add(Calendar.WEEK_OF_YEAR, -1)
        val lastWeek = dateFormat.format(calendar.time).toInt()
        if (listFiles?.isNotEmpty() == true) {
            listFiles.forEach { file ->
                val fileDateString = file.name.split("-")
                // The date is the text after the first dash. A name without a dash, or with a
                // non-numeric second part, throws and ends the whole pass; on the background path
                // that exception is swallowed.
                val fileDate = fileDateString[1].toInt()
                if (fileDate < lastWeek){
                    file.delete()
                }
            }
        }
    }

    /**
     * Zipping and the upload call both run on an IO thread. If nothing is found to zip, or zipping
     * throws, the error goes to onUploadError and no upload is attempted.
     */
    @SuppressLint("CheckResult")
    fun uploadAgoraLog(channelId: String?) {
        //压缩agoralog文件,路径通过SingleEmitter.onSuccess()返回，所以用Single
        Single.create(ZipLogSubscriber())
            .observeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({ s: String? ->
                uploadToOss(channelId, s!!)
            }){ e->
                onUploadError(e)
            }
    }


    /**
     * 压缩log目录及nim、agora、crash、腾讯im的log，输出到log目录的上级目录，若已有压缩文件，则先删
     * */
    fun zipAllLogs(): File {
        // Only inputs that exist are added, and directories are added whole. Unlike zipLogs,
        // nothing is deleted afterwards. The archive file is created before any input is checked,
        // so it exists even if no input does.
        var fileList = ArrayList<File>()
        val outZipFile = File(getLogDir().parentFile, "${ExpertLogManager.getLogDirName()}.zip")
        val inputLogDir = File(getLogDir().absolutePath)
        val inputNimFile = nimLogFile(MyApplication.getMyApplication())
        val inputAgoraSdk = agoraSdkLogFile(MyApplication.getMyApplication())
        val inputAgoraRtm = agoraRtmLogFile(MyApplication.getMyApplication())
        val inputAgoraBu = agoraRtmBackupLogFile(MyApplication.getMyApplication())
        val crashLogDir = crashLogDir(MyApplication.getMyApplication())
        val tencentImLogDir = tencentImLogDir(MyApplication.getMyApplication())
        if (outZipFile.exists())
            outZipFile.delete()
        outZipFile.createNewFile()
        if (inputLogDir.exists())
            fileList.add(inputLogDir)
        if (inputNimFile.exists())
            fileList.add(inputNimFile)
        if (inputAgoraSdk.exists())
            fileList.add(inputAgoraSdk)
        if (inputAgoraRtm.exists())
            fileList.add(inputAgoraRtm)
        if (inputAgoraBu.exists())
            fileList.add(inputAgoraBu)
        if (crashLogDir.exists())
            fileList.add(crashLogDir)
        if (tencentImLogDir.exists())
            fileList.add(tencentImLogDir)
        ZipUtils.zip(fileList, FileOutputStream(outZipFile))
        return outZipFile
    }

    /**
     * 压缩log目录里的.log文件及agora的log文件，输出到log目录的上级目录，若已有压缩文件，则先删
     * 没有可压缩的文件时返回null
     * */
    fun zipLogs(): File? {
        var fileList = ArrayList<File>()
        val inputAgoraSdk = agoraSdkLogFile(MyApplication.getMyApplication())
        val inputAgroaSdkBu = agoraSdkBackupLogFile(MyApplication.getMyApplication())
        val inputAgoraRtm = agoraRtmLogFile(MyApplication.getMyApplication())
        val inputAgoraBu = agoraRtmBackupLogFile(MyApplication.getMyApplication())
        val inputLogDir = File(getLogDir().absolutePath)
        if (inputLogDir.exists() && inputLogDir.isDirectory) {
            val listLog =
                inputLogDir.listFiles(FilenameFilter { file: File?, s: String? -> isLogFile(file, s) })
            if (listLog != null && listLog.isNotEmpty())
                fileList.addAll(listLog)
        }
        if (inputAgoraSdk.exists()) {
            fileList.add(inputAgoraSdk)
        }
        if (inputAgroaSdkBu.exists()) {
            fileList.add(inputAgroaSdkBu)
        }
        if (inputAgoraRtm.exists())
            fileList.add(inputAgoraRtm)
        if (inputAgoraBu.exists())
            fileList.add(inputAgoraBu)
        if (fileList.isEmpty())
            return null
        // This name differs from the zipAllLogs archive, so the two outputs in the same folder
        // don't replace each other.
        val outZipFile = File(getLogDir().parentFile, "NewExampleApp.zip")
        if (outZipFile.exists())
            outZipFile.delete()
        outZipFile.createNewFile()
        ZipUtils.zip(fileList, FileOutputStream(outZipFile))
        //删除已压缩的文件，agora sdk的log文件只清空内容
        fileList.forEach {
            if (it.exists() && it.isFile) {
                // Matching is by absolute path, and only plain files are touched. For example,
                // with agorasdk.log and agorartm.log present, the first is left at zero length and
                // the second is deleted.
                if (it.absolutePath == inputAgoraSdk.absolutePath) {
                    it.writeText("")
                } else {
                    it.delete()
                }
            }
        }
        return outZipFile
    }

    /**
     * Only the name is checked, so any entry ending in .log matches, a directory included.
     */
    private fun isLogFile(file: File?, s: String?): Boolean {
        return s != null && s.endsWith(".log")
    }

    /**
     * Failures are only reported under the uploadAgoraLog tag; the upload is not retried.
     */
    private fun onUploadError(throwable: Throwable) {
        AliyunLogReporter.getInstance().addConsultantLog("uploadAgoraLog", throwable.message ?: "")
    }

    /**
     * fileName is the archive's absolute path from zipLogs. A user and a channel id are both
     * required; if either is missing, the reason is reported and the upload is skipped.
     */
    private fun uploadToOss(channelId: String?, fileName: String) {
        val userInfo = UserHelper.getInstance().getUserInfo2()
        if (userInfo == null) {
            AliyunLogReporter.getInstance().addConsultantLog("uploadAgoraLog", "userInfo is null")
            return
        }
        val uid = userInfo.uid
        if (channelId != null)
            OssLogUploader.uploadLogFile(fileName, uid, channelId)
        else
            AliyunLogReporter.getInstance().addConsultantLog("uploadAgoraLog", "channelId is null")
    }

    /**
     * nim sdk的log文件，位于sdk存储根目录下的log目录
     * */
    private fun nimLogFile(context: Context): File {
        // The path is built from the storage root in freshly built SDK options on each call.
        val options = NimSdkConfig.buildSdkOptions(context)
        return File(options.sdkStorageRootPath + "/log/nim_sdk.log")
    }

    private fun agoraSdkLogFile(context: Context): File {
        return File(FileUtils.getAppRootDir().path +"/agorasdk.log")
    }

    private fun agoraSdkBackupLogFile(context: Context):File{
        return File(FileUtils.getAppRootDir().path+"/agorasdk_1.log")
    }

    /**
     * These two files sit under the media storage root in a folder named after the package, not in
     * the app root dir like the sdk files.
     */
    private fun agoraRtmLogFile(context: Context): File {
        return File(
            MediaStorageUtils.getRootPath()
                    + "/" + context.packageName + "/agorartm.log"
        )
    }

    private fun agoraRtmBackupLogFile(context: Context): File {
        return File(
            MediaStorageUtils.getRootPath()
                    + "/" + context.packageName + "/agorartm_1.log"
        )
    }

    /**
     * A directory, zipped whole by zipAllLogs.
     */
    private fun crashLogDir(context: Context):File{
        return File(FileUtils.getAppRootDir().path+"/crash")
    }

    private fun tencentImLogDir(context: Context) :File{
        return File("${MediaStorageUtils.getRootPath()}/Android/data/${context.packageName}/files/log/tencent/imsdk")
    }
}
