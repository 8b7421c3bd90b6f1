/*
 * Makes log entries and empty stage payloads for the uploader. The getBodyBean overloads stamp the
 * current time and the action, optionally a level, and optionally key/value content. getLogBean
 * makes a LogPayload on a new thread, sets its stage and passes it to the callback on that same
 * thread, so callers always get the payload asynchronously.
 */
package com.lorritor.ulog;

import app.log.model.LogPayload;

import com.google.gson.JsonObject;

/**
 * 日志工厂 生产日志信息
 */
public class LogBeans {
    /**
     * Called on the worker thread started by getLogBean, not on the caller's thread.
     */
    public interface LogCallback{
        void callback(LogPayload logPayload);
    }

    public static LogPayload.LogItem getBodyBean(String action) {
        LogPayload.LogItem logItem =  new LogPayload.LogItem();
        logItem.setLog_time(System.currentTimeMillis());
        logItem.setAction(action);
        return logItem;
    }

    public static LogPayload.LogItem getBodyBean(String action,LogEnum.LogLevel logLevel) {
        LogPayload.LogItem logItem =  new LogPayload.LogItem();
        logItem.setLog_time(System.currentTimeMillis());
        logItem.setAction(action);
        logItem.setLog_level(logLevel.getLevel());
        return logItem;
    }

    // keyvalue 依次为 key、value 交替排列
    public static LogPayload.LogItem getBodyBean(String action,LogEnum.LogLevel logLevel, String... keyvalue) {
        // Strings at even indexes are keys and the next string is the value: ("a","1","b") gives
        // {"a":"1"}, and the trailing key is dropped. A repeated key keeps its last value.
        LogPayload.LogItem logItem =  new LogPayload.LogItem();
        logItem.setLog_time(System.currentTimeMillis());
        logItem.setAction(action);
        logItem.setLog_level(logLevel.getLevel());
        try {
            JsonObject jsonObject = new JsonObject();
            String key = null;
            for (int i = 0; i < keyvalue.length; i++) {
                if (i % 2 == 0) {
                    key = keyvalue[i];
                } else {
                    jsonObject.addProperty(key, keyvalue[i]);  //log_content
                }
            }
            logItem.setLog_content(jsonObject);
        }catch (Exception e){
            e.printStackTrace();
        }

        return logItem;
    }

    public static void getLogBean(LogEnum.LogStage logStage,LogCallback callback){
        // Each call starts its own thread, so payloads from several calls can reach their
        // callbacks in any order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogPayload logPayload = new LogPayload();

                //  Header
                logPayload.getHeader().setStage(logStage.getValue());

                // With a null callback the payload is built and thrown away.
                if(callback != null){
                    callback.callback(logPayload);
                }

            }
        }).start();
    }
}
