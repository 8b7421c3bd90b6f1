package com.welreno.uikit.business.session.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.welreno.nimbase.api.model.session.SessionCustomization;
import com.welreno.nimbase.business.session.module.Container;
import com.welreno.nimbase.business.session.module.ModuleProxy;
import com.welreno.uikit.R;
import com.welreno.uikit.business.session.module.input.InputPanel;
import com.welreno.uikit.business.session.module.list.MessageListPanelEx;

/**
 * The body of a chat screen: the message list above the input panel, with a notice bar on top
 * (hidden until a screen fills it). Its arguments name the session ("account", "type") and may
 * carry the screen's customization and an anchor message to show.
 */
public class MessageFragment extends Fragment implements ModuleProxy {
    public String sessionId;
    public SessionTypeEnum sessionType;
    public SessionCustomization customization;
    /** The AI assistant answers this client by itself; manual input must leave that mode first. */
    public boolean isAutoReply;

    protected View rootView;
    private int containerId;
    private LinearLayout inputLayout;
    private MessageListPanelEx messageListPanel;
    private InputPanel inputPanel;

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public int getContainerId() {
        return containerId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        sessionId = args.getString("account");
        sessionType = args.getSerializable("type") instanceof SessionTypeEnum ? (SessionTypeEnum) args.getSerializable("type") : SessionTypeEnum.P2P;
        customization = (SessionCustomization) args.getSerializable("customization");
        IMMessage anchor = (IMMessage) args.getSerializable("anchor");

        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout hint = new LinearLayout(requireContext());
        hint.setId(R.id.calendar_hint);
        hint.setVisibility(View.GONE);
        ImageView noticeIcon = new ImageView(requireContext());
        noticeIcon.setId(R.id.noticeIcon);
        hint.addView(noticeIcon);
        TextView time = new TextView(requireContext());
        time.setId(R.id.time);
        hint.addView(time);
        root.addView(hint);

        RecyclerView list = new RecyclerView(requireContext());
        list.setBackgroundColor(0xFFF2F3F5); // white bubbles and cards stand out from it
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        Container box = new Container(requireActivity(), sessionId, sessionType, this);
        messageListPanel = new MessageListPanelEx(box, list, anchor);
        inputPanel = new InputPanel(box, customization);
        inputLayout = (LinearLayout) inputPanel.getView();
        root.addView(inputLayout);
        rootView = root;
        return root;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) rootView.findViewById(id);
    }

    public MessageListPanelEx getMessageListPanel() {
        return messageListPanel;
    }

    public InputPanel getInputPanel() {
        return inputPanel;
    }

    /** The screen's customization decides; without one every message may be sent. */
    public boolean isAllowSendMessage(IMMessage message) {
        return customization == null || customization.isAllowSendMessage(message);
    }

    @Override
    public boolean sendMessage(IMMessage message) {
        if (!isAllowSendMessage(message)) {
            return false;
        }
        if (isAutoReply) {
            showCloseAiReplyUI();
        }
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        messageListPanel.onMsgSend(message);
        return true;
    }

    @Override
    public void onInputPanelExpand() {
        messageListPanel.scrollToBottom();
    }

    /** Leaves the AI auto-reply mode so the counsellor can write. */
    public void showCloseAiReplyUI() {
        isAutoReply = false;
    }

    /** Hides the input (a muted team) or shows it again. */
    public void setGoneInput(boolean gone) {
        inputLayout.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
    }

    @Override
    public void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messageListPanel != null) {
            messageListPanel.onDestroy();
        }
        if (inputPanel != null) {
            inputPanel.onDestroy();
        }
    }
}
