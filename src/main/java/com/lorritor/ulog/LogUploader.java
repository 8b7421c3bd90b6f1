/*
 * Collects log items by stage and posts them as JSON to the log service. Each per-stage method
 * either creates that stage's payload through LogBeans.getLogBean, whose callback runs later on a
 * worker thread, or appends to the cached one, then calls flushLog either at once or batched.
 * flushLog copies the payload through Gson, drops the stage cache so the next item starts a new
 * payload, adds any items left from a failed upload of that stage, and hands the copy to
 * uploadLog. uploadLog posts it on a new thread and keeps the items in pendingLogs by stage if the
 * post fails.
 */
package com.lorritor.ulog;

import android.text.TextUtils;

import app.log.model.LogPayload;

import com.lorritor.ApiClient;
import com.lorritor.ApiRequest;
import com.lorritor.module.BaseResponse;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import auth.flow.AuthController;

/**
 * Shared static state: one cached payload per stage (null means the next item starts a new one),
 * pendingLogs holding one list of failed items per stage, and sentActions recording the actions
 * already sent once. resetCaches nulls both maps.
 */
public class LogUploader {

    /**
     * Format template; uploadLog fills its single %s with AuthController.PUB_KEY.
     */
    public static String POST_LOG_URL = "https://log-service.example/front/las/4.0/log/post_log/processor/app_front/platform/android/pub_key/%s";
    /**
     * Same format pattern as the log URL, used by reportClock.
     */
    public static String CLOCK_URL = "https://log-service.example/front/las/4.0/log/clock/processor/clock/platform/android/pub_key/%s";

    // OCR 缓存
    public static LogPayload ocrFrontLog;
    /**
     * Like the other stage caches, this is replaced by the new payload in the getLogBean callback
     * and set back to null by clearStageLog when it is flushed.
     */
    public static LogPayload ocrBackLog;

    // 活体缓存
    public static LogPayload liveLog;

    // 人工缓存
    public static LogPayload manualLog;

    // SDK授权缓存
    public static LogPayload agreementLog;

    public static final boolean LOG_DEBUG = false;

    // 上传失败的日志，按阶段缓存
    public static Map<String, List<LogPayload.LogItem>> pendingLogs = new HashMap<>();
    // 已记录过的 action，用于去重
    public static Map<String,Boolean> sentActions = new HashMap();

    /**
     * onceLog true sends the agreement payload at once; false waits until it holds at least 3
     * items.
     */
    public static void logAgreement(LogPayload.LogItem logBean, boolean onceLog){
        if(agreementLog ==null){
            LogBeans.getLogBean(LogEnum.LogStage.AGREEMENT, new LogBeans.LogCallback() {
                @Override
                public void callback(LogPayload logPayload) {
                    LogUploader.setAgreementLog(logPayload);
                    getAgreementLog().getBody().add(logBean);
                    if(onceLog){
                        LogUploader.flushLog(LogUploader.getAgreementLog(), false);
                    }else{
                        LogUploader.flushLog(LogUploader.getAgreementLog(), true);
                    }
                }
            });
        }else{
            agreementLog.getBody().add(logBean);
            if(onceLog){
                flushLog(agreementLog, false);
            }else{
                flushLog(agreementLog, true);
            }
        }
    }

    /**
     * Each call builds a new payload and sends it at once; nothing is cached for this stage.
     * sentActions is shared with the front and back once-paths, so an action name recorded there
     * is skipped here as well.
     */
    public static void logOcrConfirm(LogPayload.LogItem logBean, boolean onceLog){
        try {
            if(onceLog){
                String actionName = logBean.getAction();
                if(sentActions == null){
                    sentActions = new HashMap<>();
                }
                if(sentActions.containsKey(actionName)){
                    return;
                }
                // The action is recorded before the payload exists, so a later call with the same
                // name returns early even if this send fails.
                sentActions.put(actionName, true);
            }
            LogBeans.getLogBean(LogEnum.LogStage.OCR_C, new LogBeans.LogCallback() {
                @Override
                public void callback(LogPayload logPayload) {
                    logPayload.getBody().add(logBean);
                    flushLog(logPayload, false);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * method 1 sends at once; any other value batches until at least 3 items are held.
     */
    public static void logLiveness(LogPayload.LogItem logBean, int method){
        if(liveLog == null){
            LogBeans.getLogBean(LogEnum.LogStage.LIVE, new LogBeans.LogCallback() {
                @Override
                public void callback(LogPayload logPayload) {
                    liveLog = logPayload;
                    liveLog.getBody().add(logBean);
                    if(method == 1){
                        flushLog(liveLog, false);
                    }else{
                        flushLog(liveLog, true);
                    }
                }
            });
        }else{
            liveLog.getBody().add(logBean);
            if(method == 1){
                flushLog(liveLog, false);
            }else{
                flushLog(liveLog, true);
            }
        }
    }

    /**
     * @param method 1 - 立即上传， 其他 - 攒够后上传
     */
    public static void logManual(LogPayload.LogItem logBean, int method){
        // The first item creates the payload asynchronously; later items are added to the cached
        // one.
        if(manualLog == null){
            LogBeans.getLogBean(LogEnum.LogStage.MANUAL, new LogBeans.LogCallback() {
                @Override
                public void callback(LogPayload logPayload) {
                    manualLog = logPayload;
                    manualLog.getBody().add(logBean);
                    if(method == 1){
                        LogUploader.flushLog(manualLog, false);
                    }else{
                        flushLog(manualLog, true);
                    }
                }
            });
        }else{
            manualLog.getBody().add(logBean);
            if(method == 1){
                LogUploader.flushLog(manualLog, false);
            }else{
                flushLog(manualLog, true);
            }
        }
    }

    /**
     * ocr back
     */
    public static void logOcrBack(LogPayload.LogItem logBean){
        // 初始化一个log实例
        if(ocrBackLog == null){
           // The back stage always batches, so nothing is sent before the third item unless
           // flushLog is called directly with batched false.
           LogBeans.getLogBean(LogEnum.LogStage.OCR_B, new LogBeans.LogCallback() {
               @Override
               public void callback(LogPayload logPayload) {
                   ocrBackLog = logPayload;
                   ocrBackLog.getBody().add(logBean);
                   flushLog(ocrBackLog, true);
               }
           });
        }else{
            ocrBackLog.getBody().add(logBean);
            flushLog(ocrBackLog, true);
        }
    }

    /**
     * Drops the item when onceLog is set and its action is already recorded; otherwise it goes on
     * the batched back path. Exceptions here are ignored.
     */
    public static void logOcrBackOnce(LogPayload.LogItem logBean, boolean onceLog){
        try {
            if(onceLog){
                String actionName = logBean.getAction();
                if(sentActions == null){
                    sentActions = new HashMap<>();
                }
                if(sentActions.containsKey(actionName)){
                    return;
                }
                sentActions.put(actionName, true);
            }
            logOcrBack(logBean);
        }catch (Exception e){
        }
    }

    /**
     * ocr front
     */
    public static void logOcrFront(LogPayload.LogItem logBean){
        // Same batching as the back stage: the payload is sent only once it holds 3 or more items.
        if(ocrFrontLog == null){
            LogBeans.getLogBean(LogEnum.LogStage.OCR_F, new LogBeans.LogCallback() {
                @Override
                public void callback(LogPayload logPayload) {
                    ocrFrontLog = logPayload;
                    ocrFrontLog.getBody().add(logBean);
                    flushLog(ocrFrontLog, true);
                }
            });
        }else {
            ocrFrontLog.getBody().add(logBean);
            flushLog(ocrFrontLog, true);
        }
    }


    /**
     * Records the action before sending and skips names already in sentActions; without onceLog
     * every item goes through.
     */
    public static void logOcrFrontOnce(LogPayload.LogItem logBean, boolean onceLog){
        if(onceLog) {
            String actionName = logBean.getAction();
            // As in the back and confirm paths, a null sentActions is recreated after resetCaches.
            if (sentActions == null) {
                sentActions = new HashMap<>();
            }
            if (!sentActions.containsKey(actionName)) {
                sentActions.put(actionName, true);
                logOcrFront(logBean);
            }
        }else{
            logOcrFront(logBean);
        }
    }

    /**
     * 立刻上传 或者 添加到缓存 队列
     */
    public static void logOcrFlagged(LogPayload.LogItem logBean, int method, boolean isFront){
        // 提交日志
        if(isFront){
            // The item is added, or its payload creation is started, before the immediate flush
            // below.
            logOcrFront(logBean);
        }else{
            logOcrBack(logBean);
        }
        // 如果是立刻发送
        if(method == 1){
            if(isFront){
                // flushLog does nothing with a null payload. That is the case when logOcrFront has
                // just flushed the batch itself, or is still creating the payload on its worker
                // thread.
                flushLog(ocrFrontLog, false);
            }else{
                flushLog(ocrBackLog, false);
            }
        }

    }


    /**
     * Always takes the batched path of the chosen side.
     */
    public static void logOcrSide(LogPayload.LogItem logBean, boolean isFront){
        if(isFront){
            logOcrFront(logBean);
        }else{
            logOcrBack(logBean);
        }
    }

    /**
     * Chooses the front or back once-path; both share sentActions, so an action name logged on one
     * side is skipped on the other.
     */
    public static void logOcrMode(LogPayload.LogItem logBean, boolean onceLog, boolean isFront){
        if(isFront){
            logOcrFrontOnce(logBean, onceLog);
        }else{
            logOcrBackOnce(logBean, onceLog);
        }
    }

    /**
     * Like the confirm stage, every result gets its own payload, which is sent at once.
     */
    public static void logResult(LogPayload.LogItem logBean) {
        try {
            LogBeans.getLogBean(LogEnum.LogStage.ON_RESULT, new LogBeans.LogCallback() {
                @Override
                public void callback(LogPayload logPayload) {
                    logPayload.getBody().add(logBean);
                    flushLog(logPayload, false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The confirm and result stage values match none of these branches, so flushing those payloads
     * leaves every cache as it is.
     */
    public static void clearStageLog(String log_stage) {
        if (LogEnum.LogStage.OCR_F.getValue().equals(log_stage)) {
            ocrFrontLog = null;
        } else if (LogEnum.LogStage.OCR_B.getValue().equals(log_stage)) {
            ocrBackLog = null;
        } else if (LogEnum.LogStage.LIVE.getValue().equals(log_stage)) {
            liveLog = null;
        } else if (LogEnum.LogStage.MANUAL.getValue().equals(log_stage)) {
            manualLog = null;
        } else if (LogEnum.LogStage.AGREEMENT.getValue().equals(log_stage)) {
            agreementLog = null;
        }
    }

    /**
     * The map is turned into JSON on the caller's thread and posted on a new thread. An
     * IOException is printed, and the data is neither retried nor kept.
     */
    public static void reportClock(Map<String, Object> map) {
        final JSONObject json = new JSONObject(map);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = String.format(CLOCK_URL, AuthController.PUB_KEY);
                    ApiRequest apiRequest = new ApiRequest(url,json.toString());
                    ApiClient.INSTANCE.execute(apiRequest);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }


    // batched 为 true 时，body 中至少有 3 条日志才上传
    public static void flushLog(LogPayload logPayload, boolean batched) {
        // With batched true and only 2 items nothing happens and the items stay cached; the third
        // item sends all three. With batched false any non-null payload is sent.
        try {
            if (logPayload != null) {
                if (batched == false || (batched && logPayload.getBody().size() >= 3)) {
                    String json = new Gson().toJson(logPayload);
                    // The Gson round trip gives a separate copy for the upload thread. Clearing
                    // the cache next means later items start a new payload instead of changing the
                    // one being sent.
                    LogPayload replica = new Gson().fromJson(json, LogPayload.class);
                    String log_stage = replica.getHeader().getStage();
                    clearStageLog(log_stage);
                    synchronized (LogUploader.class) {
                        if (pendingLogs!=null&& pendingLogs.containsKey(log_stage)){
                            // Failed items of the same stage are taken out of pendingLogs and sent
                            // with this copy. If this upload fails too, uploadLog stores the whole
                            // merged body again.
                            replica.getBody().addAll(pendingLogs.remove(log_stage));
                        }
                    }

                    LogUploader.uploadLog(replica);

                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 释放待重发日志和去重记录
     */
    public static void resetCaches() {
        // pendingLogs is guarded by the class lock because upload threads write to it. Once it is
        // null, failed uploads are no longer kept, while sentActions is made again by the next
        // once-log.
        synchronized (LogUploader.class) {
            pendingLogs=null;
        }
        sentActions=null;
    }

    public static void uploadLog(LogPayload logPayload) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    int retry = 0;
                    // 等待设备 id 就绪，最多 3 次
                    while (TextUtils.isEmpty(logPayload.getHeader().getDevice_id()) && retry < 3) {
                        try {
                            Thread.sleep(500);
                            retry++;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // 上传日志
                    logPayload.getHeader().setUpload_time(System.currentTimeMillis());

                    String url = String.format(LogUploader.POST_LOG_URL, AuthController.PUB_KEY);
                    Gson gson = new Gson();
                    String sendMsg = gson.toJson(logPayload);

                    ApiRequest request = new ApiRequest(url,sendMsg);

                    BaseResponse response = ApiClient.INSTANCE.execute(request);

                    try {
                        JSONObject object=new JSONObject(response.toJson());
                        synchronized (LogUploader.class) {
                            // Any value other than a case-insensitive "true" counts as failure. A
                            // missing field throws into the catch below, and then nothing is kept.
                            // A later failure for the same stage replaces the list stored before
                            // it.
                            if (pendingLogs!=null&& !Boolean.valueOf(object.getString("success"))){//上传不成功则进行缓存
                                pendingLogs.put(logPayload.getHeader().getStage(), logPayload.getBody());
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    synchronized (LogUploader.class) {
                        if (pendingLogs != null) {
                            // An exception from the request, such as an IOException, also keeps
                            // the items for the next flush of that stage.
                            pendingLogs.put(logPayload.getHeader().getStage(), logPayload.getBody());
                        }
                    }
                }
            }
        }).start();
    }

    /** 上传 OCR 正反面、活体和人工阶段的缓存日志 */
    public static void flushAllLogs() {
        // Sends each cached stage at once; flushLog skips any that are null, and each send clears
        // its stage cache. The agreement cache is not flushed here.
        LogUploader.flushLog(LogUploader.ocrFrontLog, false);
        LogUploader.flushLog(LogUploader.ocrBackLog, false);
        LogUploader.flushLog(LogUploader.liveLog, false);
        LogUploader.flushLog(LogUploader.manualLog, false);
    }

    /**
     * Sends only the two OCR side caches at once, leaving the liveness, manual and agreement
     * caches.
     */
    public static void flushOcrLogs() {
        LogUploader.flushLog(LogUploader.ocrFrontLog, false);
        LogUploader.flushLog(LogUploader.ocrBackLog, false);
    }

    public static LogPayload getAgreementLog() {
        return agreementLog;
    }

    /**
     * Returns the value just stored, so the agreement callback can set and use it in one step.
     */
    public static LogPayload setAgreementLog(LogPayload agreementLog) {
        LogUploader.agreementLog = agreementLog;
        return agreementLog;
    }

    /**
     * Sends the liveness cache at once, however many items it holds.
     */
    public static void flushLivenessLog() {
        LogUploader.flushLog(LogUploader.liveLog, false);
    }

    /**
     * Sends the manual cache at once, however many items it holds.
     */
    public static void flushManualLog() {
        LogUploader.flushLog(LogUploader.manualLog, false);
    }
}
