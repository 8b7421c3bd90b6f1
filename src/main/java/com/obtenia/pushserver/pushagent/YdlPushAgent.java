package com.obtenia.pushserver.pushagent;

import com.obtenia.pushserver.pushagent.manager.RescuePackManager;
import com.obtenia.pushserver.pushagent.network.PackageBase;
import com.obtenia.pushserver.pushagent.network.dbbean.DaoSession;
import com.obtenia.pushserver.pushagent.network.pack.ClickPack;
import com.obtenia.pushserver.pushagent.network.pack.PageViewPack;
import com.obtenia.pushserver.pushagent.network.pack.RegisterEventBean;

/**
 * The app's own push-server agent: records clicks, page views and other events as packets. No
 * push-server connection is opened in this app, so each packet goes to RescuePackManager, which
 * keeps it for a later replay when a rescue store is set.
 */
public class YdlPushAgent {
    private static RegisterEventBean registerEventBean;
    private static DaoSession daoSession;
    private static PushAgentListener pushListener;

    public interface PushAgentListener {
        void onSocketReconnect();

        void onPushRescueEvent();
    }

    public static RegisterEventBean getRegisterEventBean() {
        return registerEventBean;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public static PushAgentListener getPushListener() {
        return pushListener;
    }

    public static void sendClickEvent(String viewPath) {
        ClickPack pack = new ClickPack();
        pack.setEventId(viewPath);
        sendObjectEvent(pack);
    }

    public static void sendPvEvent(String pageName) {
        PageViewPack pack = new PageViewPack();
        pack.setEventId(pageName);
        sendObjectEvent(pack);
    }

    public static void sendObjectEvent(PackageBase packageBase) {
        RescuePackManager.checkRescuePack(packageBase);
    }
}
