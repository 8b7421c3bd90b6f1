package com.welreno.nimbase.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/** The chat screen's side of the message list and input panel. */
public interface ModuleProxy {
    /** Sends the message in this session and shows it in the list; false if it was refused. */
    boolean sendMessage(IMMessage message);

    /** The input panel opened (keyboard or action panel): the list scrolls to its end. */
    void onInputPanelExpand();
}
