/*
 * Static logging facade over LogBase: initLogger configures the shared log directory, name and
 * console level, and each log method then passes a LogImpl-built message with its own fixed tag to
 * the shared LogImpl instance.
 */
package app.log2;

import logfile.LogFileWriter;

import nimlog.LogBase;
import nimlog.LogImpl;

public class AppLogger extends LogBase {

    public static final String LOG_NAME = "demo";

    //日志初始化
    public static void initLogger(String dir, int console_level) {
        // The anonymous StorageCheck lets the file writer ask the shared storage utility whether
        // storage is ready.
        LogBase.init(null, dir, LOG_NAME, console_level, 0, 0, true, new LogFileWriter.StorageCheck() {
            @Override
            public boolean isStorageReady() {
                return com.welreno.nimbase.common.util.storage.StorageUtil.getInstance().isStorageReady();
            }
        });
    }

    //App中Log记录
    public static void logInfo(String content) {
        LogImpl.getInstance().log("",  LogImpl.buildMessage(content));
    }

    //音频中Log记录
    public static void logAudio(String content) {
        LogImpl.getInstance().log("AudioRecorder", LogImpl.buildMessage(content));
    }

    //资源相关Log记录
    public static void logResource(String content) {
        LogImpl.getInstance().log("res", LogImpl.buildMessage(content));
    }
}
