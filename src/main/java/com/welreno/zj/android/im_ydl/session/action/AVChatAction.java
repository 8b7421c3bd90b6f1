/*
 * Defines a chat input-panel action whose label depends on the call type given at construction.
 * Its click does not place a call: depending on login state, it either starts LoginGuard's login
 * flow or asks the host message activity's listener to open a team for the session and report an
 * event.
 */
package com.welreno.zj.android.im_ydl.session.action;

import com.jalvitra.im_base.IMBaseActivity;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.welreno.avchatkit.AVChatKit;
import com.welreno.nimbase.business.session.actions.BaseAction;
import com.welreno.uikit.business.session.activity.BaseMessageActivity;
import com.welreno.zj.android.R;
import com.welreno.zj.android.im_ydl.LoginGuard;

import user.UserInfoHelper;

import app.util3.ToastUtils2;

import login.LoginState;

public class AVChatAction extends BaseAction {

    private AVChatType avChatType;

    public AVChatAction(AVChatType avChatType) {
        // Only AUDIO selects the audio-call label. Every other type, including null, gets the
        // video-call label, and the icon is the same for both.
        super(R.drawable.chatbar_colormore_audiocall, (avChatType == AVChatType.AUDIO ?
                R.string.input_panel_audio_call : R.string.input_panel_video_call));
        this.avChatType = avChatType;
    }

    @Override
    public void onClick() {
        if(LoginState.isLogin()) {
            LoginGuard.getInstance().goLogin(getActivity());
        } else {
            if (getActivity() instanceof BaseMessageActivity) {
                IMBaseActivity activity = (BaseMessageActivity) getActivity();
                // When the host activity has no listener, nothing is opened and a toast asks the
                // user to exit the chat window and retry.
                if (activity.p2PMoreListener != null){
                    // The session id must parse as a long, because Long.valueOf throws
                    // NumberFormatException otherwise; for example "10086" becomes 10086L.
                    String str = activity.getSessionId();
                    ((BaseMessageActivity) getActivity()).p2PMoreListener.openTeam(getActivity(), Long.valueOf(str));
                    ((BaseMessageActivity) getActivity()).p2PMoreListener.reportEvent("drop_point_event", null, null, null, null, null);
                }else{
                    ToastUtils2.showToast(getActivity(),"请退出聊天窗口重试");
                }

            }

        }
    }

    /**
     * Calls the current account, using its display name as the shown name and the given type's
     * numeric value.
     */
    public void startAudioVideoCall(AVChatType type) {
        AVChatKit.startCall(getActivity(), getAccount()
                , UserInfoHelper.getUserDisplayName(getAccount())
                , type.getValue(), 1);
    }
}
