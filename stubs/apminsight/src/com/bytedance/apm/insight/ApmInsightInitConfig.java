// Stand-in for ByteDance APMInsight (not served; native code and a vendor server): the init options.
package com.bytedance.apm.insight;

/**
 * The Builder fills one config object and build returns that same object, so setter calls made
 * after build still change the built config.
 */
public class ApmInsightInitConfig {
    String aid;
    String token;
    boolean blockDetect;
    boolean debugMode;
    boolean enableLogRecovery;
    IDynamicParams dynamicParams;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final ApmInsightInitConfig config = new ApmInsightInitConfig();

        public Builder aid(String aid) {
            config.aid = aid;
            return this;
        }

        public Builder token(String token) {
            config.token = token;
            return this;
        }

        public Builder blockDetect(boolean on) {
            config.blockDetect = on;
            return this;
        }

        public Builder debugMode(boolean on) {
            config.debugMode = on;
            return this;
        }

        public Builder enableLogRecovery(boolean on) {
            config.enableLogRecovery = on;
            return this;
        }

        public Builder setDynamicParams(IDynamicParams params) {
            config.dynamicParams = params;
            return this;
        }

        public ApmInsightInitConfig build() {
            return config;
        }
    }
}
