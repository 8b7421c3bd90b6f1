package com.welreno.zj.android.im_ydl.session;

import android.content.Context;
import android.view.View;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.welreno.nimbase.api.model.session.SessionCustomization;

import java.util.ArrayList;

/**
 * The team chat's customization: its title-bar button opens the chat's popup menu through the
 * listener, which also hears the result of picking team members.
 */
public class SessionTeamCustomization extends SessionCustomization {
    public final transient SessionTeamCustomListener listener;

    public interface SessionTeamCustomListener {
        void onSelectedAccountsResult(ArrayList<String> accounts);

        void onSelectedAccountFail();

        void initPopupWindow(Context context, View view, String sessionId, SessionTypeEnum sessionType);
    }

    public SessionTeamCustomization(SessionTeamCustomListener listener) {
        this.listener = listener;
        buttons = new ArrayList<>();
        OptionsButton menu = new OptionsButton() {
            @Override
            public void onClick(Context context, View view, String sessionId) {
                listener.initPopupWindow(context, view, sessionId, SessionTypeEnum.Team);
            }
        };
        buttons.add(menu);
    }
}
