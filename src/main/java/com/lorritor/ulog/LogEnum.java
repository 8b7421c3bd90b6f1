package com.lorritor.ulog;

public class LogEnum {

    // 算法 log 各个阶段
    public enum LogStage{
        // OCR 阶段 正面
        OCR_F("sdk_ocr_front"),
        // OCR 阶段 反面
        OCR_B("sdk_ocr_back"),
        // OCR 阶段 确认
        OCR_C("sdk_ocr_confirm"),
        // 活体阶段
        LIVE("sdk_liveness"),
        // 提交接口 和 结果回调
        ON_RESULT("sdk_result"),
        // 同意协议
        AGREEMENT("sdk_license"),
        // 人工阶段
        MANUAL("sdk_ocr_manual");

        /**
         * These strings become the payload header stage. LogUploader also matches them when
         * clearing caches and uses them as keys for pending logs.
         */
        public String level;

        LogStage(String level) {
            this.level = level;
        }

        public String getValue() {
            return level;
        }
    }


    // log level  日志等级  (debug:调试级，info:生产级，warn:告警级，error：异常级)
    public enum LogLevel{
        /**
         * The lowercase string, not the constant name, is written to log_level.
         */
        D("debug"),I("info"),W("warn"),E("error");

        public String level;

        LogLevel(String level) {
            this.level = level;
        }

        public String getLevel() {
            return level;
        }
    }

    // 该日志属于哪条操作  意图  动作
    public enum LogAction{
        /**
         * The action string is also the key for once-only deduplication in LogUploader.
         */
        INIT("init"),
        INIT_FAILED("init_failed"),
        HAS_EDGE("hase_edge"),
        ALL_EDGE("all_edge"),
        EOOR("ee");

        public String actionName;

        LogAction(String actionName) {
            this.actionName = actionName;
        }

        public String getActionName() {
            return actionName;
        }
    }
}
