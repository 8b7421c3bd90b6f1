/*
 * Keeps one chat's rows in step with the IM client. The constructor gives the list view a
 * MsgAdapter over the items list and registers two client observers and the MessageEventBus
 * listener. It then queries the client once for older messages. New, sent, changed and inserted
 * messages pass an isMine check and a uuid lookup before they are appended at the bottom. Status
 * and change events replace the matching row in place. onDestroy must be called to undo all three
 * registrations.
 */
package com.welreno.uikit.business.session.module.list;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.welreno.nimbase.business.session.module.Container;
import com.welreno.uikit.api.NimUIKit;

import java.util.ArrayList;
import java.util.List;

import app.common3.MessageEventBus;

/**
 * The message list of one chat: loads the latest history of the session from the IM client,
 * then adds messages as they are sent or received, redraws them as their status changes and
 * follows the changes posted on MessageEventBus. Messages that a kit filter ignores are left out.
 */
public class MessageListPanelEx implements MessageEventBus.Listener {
    /**
     * Page size of the single history query; loadHistory runs only from the constructor, so at
     * most this many older messages are loaded.
     */
    private static final int LOAD_COUNT = 20;
    private final Container container;
    private final RecyclerView listView;
    /**
     * Handed to MsgAdapter at construction; onSessionCleared empties this list itself and then
     * notifies the adapter.
     */
    private final List<IMMessage> items = new ArrayList<>();
    private MsgAdapter adapter;

    /**
     * Receives new messages of every session, so each one is checked: only those for this chat,
     * not ignored by the kit filter and not yet listed by uuid are appended. The uuid check stops
     * a message already added by onMsgSend or the history load from showing twice.
     */
    private final Observer<List<IMMessage>> incomingObserver = messages -> {
        for (IMMessage m : messages) {
            if (isMine(m) && !NimUIKit.isIgnored(m) && adapter.indexOf(m.getUuid()) < 0) {
                add(m);
            }
        }
    };

    /**
     * Only redraws rows already listed; updateMessage returns false for an unknown uuid, and such
     * messages are not added here.
     */
    private final Observer<IMMessage> statusObserver = message -> {
        if (isMine(message)) {
            adapter.updateMessage(message);
        }
    };

    public MessageListPanelEx(Container container, RecyclerView listView, IMMessage anchor) {
        this.container = container;
        this.listView = listView;
        adapter = new MsgAdapter(items, container);
        listView.setLayoutManager(new LinearLayoutManager(container.activity));
        listView.setAdapter(adapter);
        // Observers are registered before the history query, so messages arriving while it runs
        // are appended; the callback then drops history entries whose uuid is already shown.
        registerObservers(true);
        loadHistory(anchor);
    }

    public MsgAdapter getAdapter() {
        return adapter;
    }

    private void loadHistory(IMMessage anchor) {
        // With no anchor, an empty message stamped 0 for this session is the start point of the
        // query.
        IMMessage from = anchor != null ? anchor : MessageBuilder.createEmptyMessage(container.account, container.sessionType, 0);
        NIMClient.getService(MsgService.class).queryMessageListEx(from, QueryDirectionEnum.QUERY_OLD, LOAD_COUNT, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        // A code other than 200 or a null list leaves the panel as it was; no
                        // retry is made.
                        if (code != 200 || result == null) {
                            return;
                        }
                        // Example: if 20 messages come back, 2 are ignored by the filter and 1
                        // already arrived live, 17 are passed on.
                        List<IMMessage> older = new ArrayList<>();
                        for (IMMessage m : result) {
                            if (!NimUIKit.isIgnored(m) && adapter.indexOf(m.getUuid()) < 0) {
                                older.add(m);
                            }
                        }
                        // The older page goes through the adapter's fetch-more path, while single
                        // new messages go through loadMoreComplete in add.
                        adapter.fetchMoreComplete(older);
                        // If the anchor is not among the listed messages, it is appended at the
                        // end so it shows below the older page.
                        if (anchor != null && adapter.indexOf(anchor.getUuid()) < 0) {
                            add(anchor);
                        }
                        scrollToBottom();
                    }
                });
    }

    private boolean isMine(IMMessage m) {
        // Both the session id and the session type must match; the same id under another session
        // type is a different chat.
        return container.account.equals(m.getSessionId()) && container.sessionType == m.getSessionType();
    }

    private void add(IMMessage m) {
        // Each new message goes in as a one-item list, then the view jumps to the last row.
        adapter.loadMoreComplete(java.util.Collections.singletonList(m));
        scrollToBottom();
    }

    /** A message just sent from this screen. */
    public void onMsgSend(IMMessage message) {
        // A second report for the same uuid redraws the existing row instead of adding a
        // duplicate; there is no isMine check here.
        if (adapter.indexOf(message.getUuid()) < 0) {
            add(message);
        } else {
            adapter.updateMessage(message);
        }
    }

    /** A message made elsewhere for this session (another screen sent or saved it). */
    public void insertMessage(IMMessage message) {
        if (isMine(message) && adapter.indexOf(message.getUuid()) < 0) {
            add(message);
        }
    }

    /** Redraws the voice message being played. */
    public void updateAudioPlayer(IMMessage playing) {
        if (playing != null) {
            adapter.updateMessage(playing);
        }
    }

    public void scrollToBottom() {
        // Without the guard an empty list would scroll to position -1.
        if (adapter.getItemCount() > 0) {
            listView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public void onMessageChanged(IMMessage message) {
        // updateMessage runs first because of the short-circuit order, so a listed message is only
        // redrawn and never appended again; an unlisted one is appended unless the filter ignores
        // it.
        if (isMine(message) && !adapter.updateMessage(message) && !NimUIKit.isIgnored(message)) {
            add(message);
        }
    }

    @Override
    public void onMessageRemoved(IMMessage message) {
        if (isMine(message)) {
            adapter.removeMessage(message);
        }
    }

    @Override
    public void onSessionCleared(String sessionId) {
        // All rows go at once: items is cleared directly and the whole adapter is notified.
        if (container.account.equals(sessionId)) {
            items.clear();
            adapter.notifyDataSetChanged();
        }
    }

    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingObserver, register);
        service.observeMsgStatus(statusObserver, register);
        // One method both registers and unregisters, so the two client observers and the bus
        // listener are always switched together.
        if (register) {
            MessageEventBus.getInstance().register(this);
        } else {
            MessageEventBus.getInstance().unregister(this);
        }
    }

    public void onDestroy() {
        // Until this runs, the client and the bus keep these observers and so keep this panel
        // reachable.
        registerObservers(false);
    }
}
