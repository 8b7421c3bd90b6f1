package com.obtenia.pushserver.pushagent.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The push agent's connection work: socket writes run one after another on this thread.
 */
public class ConnectionMgr {
    public static final ExecutorService executorService = Executors.newSingleThreadExecutor();
}
