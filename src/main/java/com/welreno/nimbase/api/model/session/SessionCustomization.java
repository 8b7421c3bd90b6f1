package com.welreno.nimbase.api.model.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.welreno.nimbase.business.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * How one chat screen is set up: the actions of its input panel, the buttons of its title bar,
 * whether stickers are offered, and the hooks the screen calls (activity results, sticker
 * attachments, the check before a message is sent). Passed to the screen as an intent extra.
 */
public class SessionCustomization implements Serializable {
    public ArrayList<BaseAction> actions;
    public ArrayList<OptionsButton> buttons;
    public boolean withSticker;

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public MsgAttachment createStickerAttachment(String category, String item) {
        return null;
    }

    /** Every message passes unless a customization says otherwise. */
    public boolean isAllowSendMessage(IMMessage message) {
        return true;
    }

    /** A title-bar button; onClick gets the session id as its last argument. */
    public abstract static class OptionsButton implements Serializable {
        public int iconId;

        public abstract void onClick(Context context, View view, String sessionId);
    }
}
