/*
 * Writes diagnostic records to a per-user daily file under the app's external cache, deletes files
 * older than a week, and zips that folder with several SDK log files for upload. The public calls
 * hand their work to the Rx io scheduler and return at once. The private workers deleteExpireLog
 * and writeLog are synchronized on the single instance, so a deletion pass and a write never
 * overlap, and the shared SimpleDateFormat fields are used by one thread at a time.
 */
package com.welreno.zj.android.log

import android.content.Context
import com.welreno.common.tools.RxAppTool
import com.welreno.common.tools.RxDeviceTool
import com.welreno.common.tools.RxNetTool
import com.welreno.common.tools.ToastUtil
import com.welreno.common.tools.ZipUtils
import com.welreno.zj.android.application.MyApplication
import com.welreno.zj.android.http.RetrofitUtils
import com.welreno.zj.android.base.CallRequest
import com.welreno.zj.android.utils.FileUtil
import com.welreno.zj.android.utils.LoginHelper
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class LogHelper private constructor() {

    /**
     * Holder is initialized on first access to instance, which gives one lazily created LogHelper.
     */
    private object Holder {
        val instance = LogHelper()
    }

    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    private val dateFormat = SimpleDateFormat("yyyyMMdd")

    fun deleteExpireLogSync(){
        // Exceptions from the deletion, including one from a file name that does not parse, are
        // dropped, so the background pass just ends.
        Observable.create<Any>{
            try {
                deleteExpireLog()
            }catch (e:Exception){

            }
        }.subscribeOn(Schedulers.io())
                .subscribe()
    }

    @Synchronized
    private fun deleteExpireLog() {
        val folder = getLogFolder()
        val sonFiles = folder.listFiles()
        val calendar = Calendar.getInstance()
        // The cutoff is today minus one week as a yyyyMMdd integer. Because that format puts the
        // digits in year-month-day order, comparing the integers compares the calendar days.
        calendar.add(Calendar.WEEK_OF_YEAR,-1) //一周
        val dateString = dateFormat.format(calendar.time)
        val expireDate = Integer.parseInt(dateString)
        if(null != sonFiles && sonFiles.isNotEmpty()){
            sonFiles.forEach {
                val date = it.name
                // Names come from getLogFile as '<uid>-<yyyyMMdd>', so the part after the first
                // '-' is the date. A file for uid 7 written eight days ago has a smaller number
                // than the cutoff and is deleted, while one from six days ago is kept.
                val fileDate = Integer.parseInt(date.split("-")[1])
                if(fileDate < expireDate){
                    it.delete()
                }
            }
        }

    }

    fun writeLogSync(content:String){
        val throwable: Throwable = Throwable()
        // Index 1 is the frame that called writeLogSync. It must be read here on the caller's
        // thread, because inside the io task the stack would show the Rx worker instead.
        val traceElement: StackTraceElement = throwable.stackTrace[1]

        val className = traceElement.className
        val methodName = traceElement.methodName
        val line = traceElement.lineNumber
        Observable.create<Any>{
            try {
                writeLog(content,className,methodName,line)
            } catch (e: Exception) {

            }
        }.subscribeOn(Schedulers.io())
                .subscribe()
    }

    @Synchronized
    private fun writeLog(content: String,
                         className:String,methodName:String,line:Int){
        try {
            // The file is opened in append mode, so each call adds one record to the day's file: a
            // block of labelled lines ending with '--------'. The uid falls back to 0 when no user
            // is logged in.
            BufferedWriter(FileWriter(getLogFile(),true)).use { bufferedWriter ->
            bufferedWriter.write("Time:" + format.format(Calendar.getInstance().time)); bufferedWriter.newLine()
            bufferedWriter.write("UserInfo:" +"uid = " + (LoginHelper.getInstance().getUser()?.uid ?: 0)); bufferedWriter.newLine()
            bufferedWriter.write("Network:" + RxNetTool.getNetWorkTypeName(MyApplication.getMyApplication())); bufferedWriter.newLine()
            bufferedWriter.write("DevicesInfo:" + RxDeviceTool.getBuildBrandModel() + "," + RxDeviceTool.getSDKVersionName()); bufferedWriter.newLine()
            bufferedWriter.write("VersionInfo:" + RxAppTool.getAppVersionName(MyApplication.getMyApplication())); bufferedWriter.newLine()
            bufferedWriter.write("ClassName:" + className); bufferedWriter.newLine()
            bufferedWriter.write("MethodName:" + methodName); bufferedWriter.newLine()
            bufferedWriter.write("Line:" + line); bufferedWriter.newLine()
            bufferedWriter.write("LogInfo:" + content); bufferedWriter.newLine()
            bufferedWriter.write("--------"); bufferedWriter.newLine()
            bufferedWriter.flush()
            bufferedWriter.close()
            }
        } catch (exception: IOException) {
            exception.printStackTrace()
        }
    }

    fun uploadLog(showToast: Boolean) {
        // zip runs on the io thread and its archive is passed to RetrofitUtils.writeLog. The
        // result comes back on the main thread, where the response msg or the error message is
        // shown as a toast only when showToast is true.
        Observable.create<File> {
            it.onNext(zip())
            it.onCompleted()
        }.subscribeOn(Schedulers.io())
                .flatMap { RetrofitUtils.writeLog(CallRequest.WriteLogFile(it)) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if(showToast){
                        ToastUtil.toastShort(it.msg)
                    }
                },{
                    if(showToast){
                        ToastUtil.toastShort(it.message)
                    }
                })
    }

    private fun zip(): File {
        val files = mutableListOf<File>()
        // The archive goes in the parent 'log' folder, not inside the folder it packs. Any old
        // archive is replaced, so each upload starts from a new file.
        val logFile = File(getLogFolder().parentFile, "$zipName.zip")
        val logFolder = File(getLogFolder().absolutePath)
        val yxLog = getYunXinLog(MyApplication.getMyApplication())
        val agoraLog = getAgoraLog(MyApplication.getMyApplication())
        val rtmLog = getAgoraRTMLog(MyApplication.getMyApplication())
        val rtmLogB = getAgoraRtmBackLog(MyApplication.getMyApplication())

        if (logFile.exists()) {
            logFile.delete()
        }
        logFile.createNewFile()

        // Only sources that exist are added, so missing SDK logs just leave the archive smaller.
        if (logFolder.exists()) {
            files.add(logFolder)
        }
        if (yxLog.exists()) {
            files.add(yxLog)
        }
        if (agoraLog.exists()) {
            files.add(agoraLog)
        }
        if (rtmLog.exists()) {
            files.add(rtmLog)
        }
        if (rtmLogB.exists()) {
            files.add(rtmLogB)
        }

        ZipUtils.toZip(files, FileOutputStream(logFile))

        return logFile
    }


    private fun getLogFile(): File {
        // Gives one file per uid per day; for example, a logged-out user gets '0-' followed by
        // today's yyyyMMdd.
        val fileName = "${(LoginHelper.getInstance().getUser()?.uid ?: 0)}-${dateFormat.format(Calendar.getInstance().time)}"
        val logFolder = getLogFolder()
        val logFile = File(logFolder, fileName)
        if (logFile.exists() && logFile.isFile) {
            // noop
        } else {
            logFile.createNewFile()
        }
        return logFile
    }


    private fun getLogFolder(): File {
        // Builds externalCacheDir/log/ydlExpertLog. Each mkdir creates one level, so 'log' is made
        // before its child.
        val folderRoot = MyApplication.getMyApplication().externalCacheDir.absolutePath
        val logRoot = File(folderRoot, "log")
        if (logRoot.exists() && logRoot.isDirectory) {
            //noop
        } else {
            logRoot.mkdir()
        }
        val logPosition = File(logRoot, zipName)
        if (logPosition.exists() && logPosition.isDirectory) {
            //noop
        } else {
            logPosition.mkdir()
        }
        return logPosition
    }

    private fun getYunXinLog(context: Context): File {
        val yxPath = "${FileUtil.getSDDirectory()}/${context.packageName}/nim/log"
        return File(yxPath)
    }

    private fun getAgoraLog(context: Context): File {
        val agoraPath ="${context.getExternalFilesDir(null).path}/agorasdk.log"
        return File(agoraPath)
    }

    private fun getAgoraRTMLog(context: Context): File {
        val agoraRTMPath ="${FileUtil.getSDDirectory()}/${context.packageName}/agorartm.log"
        return File(agoraRTMPath)
    }

    private fun getAgoraRtmBackLog(context: Context): File {
        val agoraRTMFPath ="${FileUtil.getSDDirectory()}/${context.packageName}/agorartm_1.log"
        return File(agoraRTMFPath)
    }



    companion object {
        val instance: LogHelper
            get() = Holder.instance
        val zipName = "ydlExpertLog"
    }
}
