package com.welreno.uikit.api.wrapper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

import app.common3.MessageEventBus;

/** A message was recalled: the open chat lists drop it. */
public class NimMessageRevokeObserver implements Observer<RevokeMsgNotification> {
    @Override
    public void onEvent(RevokeMsgNotification notification) {
        if (notification == null || notification.getMessage() == null) {
            return;
        }
        MessageEventBus.getInstance().remove(notification.getMessage());
    }
}
