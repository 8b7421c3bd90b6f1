// Stand-in for ByteDance APMInsight (not served; native code and a vendor server): values the app supplies on request.
package com.bytedance.apm.insight;

public abstract class IDynamicParams {
    public abstract String getUserId();

    public abstract String getDid();

    public abstract String getSsid();

    public abstract String getAbSdkVersion();

    public abstract String getUserUniqueID();
}
