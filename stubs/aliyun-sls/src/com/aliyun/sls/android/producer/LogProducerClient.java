// Stand-in for the Aliyun SLS log producer (not served; native code and a vendor server): added logs
// are kept in memory (the latest 500); nothing is sent, so the send callback is never called.
package com.aliyun.sls.android.producer;

import java.util.ArrayDeque;

public class LogProducerClient {
    private static final int MAX_KEPT = 500;

    private final LogProducerConfig config;
    private final LogProducerCallback callback;
    private final ArrayDeque<Log> logs = new ArrayDeque<>();

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) throws LogProducerException {
        this.config = config;
        this.callback = callback;
    }

    public synchronized LogProducerResult addLog(Log log) {
        if (logs.size() == MAX_KEPT) logs.removeFirst();
        logs.addLast(log);
        return LogProducerResult.LOG_PRODUCER_OK;
    }
}
