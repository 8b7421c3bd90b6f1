// Stand-in for ByteDance APMInsight (not served; native code and a vendor server): keeps the config; nothing is monitored or sent.
package com.bytedance.apm.insight;

import android.content.Context;

public class ApmInsight {
    private static final ApmInsight INSTANCE = new ApmInsight();

    private ApmInsightInitConfig config;

    public static ApmInsight getInstance() {
        return INSTANCE;
    }

    public void init(Context context, ApmInsightInitConfig config) {
        this.config = config;
    }
}
