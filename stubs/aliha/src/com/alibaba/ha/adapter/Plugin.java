// Stand-in for Alibaba EMAS high availability (AliHA; not served; native code and a vendor server): plugin names.
package com.alibaba.ha.adapter;

public enum Plugin {
    apm, crashreporter
}
