// Stand-in for ByteDance APMInsight (not served; native code and a vendor server): keeps its config;
// custom errors are only logged, no crash is captured or sent.
package com.apm.insight;

import android.content.Context;
import android.util.Log;

/**
 * init ignores its context and returns a new instance on each call, holding only the Config;
 * Config's setters and build return that same object.
 */
public class MonitorCrash {
    private final Config config;

    private MonitorCrash(Config config) {
        this.config = config;
    }

    public static MonitorCrash init(Context context, Config config) {
        return new MonitorCrash(config);
    }

    public Config config() {
        return config;
    }

    public void reportCustomErr(String msg, String type, Throwable err) {
        Log.e("MonitorCrash", type + ": " + msg, err);
    }

    public static class Config {
        private String aid;
        private String token;
        private long versionCode;
        private String versionName;
        private String uid;

        public static Config app(String aid) {
            Config c = new Config();
            c.aid = aid;
            return c;
        }

        public Config token(String token) {
            this.token = token;
            return this;
        }

        public Config versionCode(long versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Config versionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public Config build() {
            return this;
        }

        public void setUID(String uid) {
            this.uid = uid;
        }
    }
}
