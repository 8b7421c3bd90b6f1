// Stand-in for Alibaba EMAS high availability (AliHA; not served; native code and a vendor server):
// keeps the plugins and config it is given; nothing is monitored or sent.
package com.alibaba.ha.adapter;

import java.util.EnumSet;

public class AliHaAdapter {
    private static final AliHaAdapter INSTANCE = new AliHaAdapter();

    private final EnumSet<Plugin> plugins = EnumSet.noneOf(Plugin.class);
    private boolean debug;
    private AliHaConfig config;

    public static AliHaAdapter getInstance() {
        return INSTANCE;
    }

    public void addPlugin(Plugin plugin) {
        plugins.add(plugin);
    }

    public void openDebug(Boolean on) {
        debug = on;
    }

    public void start(AliHaConfig config) {
        this.config = config;
    }
}
