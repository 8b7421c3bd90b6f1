// Stand-in for Aliyun Sophix hot-fix (not served; native code and a vendor server): no patch is ever
// loaded, so there is no patched process to restart and this does nothing.
package com.taobao.sophix;

public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public void killProcessSafely() {
    }
}
