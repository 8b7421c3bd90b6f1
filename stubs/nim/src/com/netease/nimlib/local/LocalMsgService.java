// Stand-in for the NetEase NIM SDK (not served; native code): message store in memory, per logged-in account and per session (id + type), with its observers; an account starts with its offline messages from stubs/nim/seed.json.
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalMsgService implements MsgService, MsgServiceObserve, SystemMessageObserver {
    /** The messages of one account: session key -> messages in time order, and its recent contacts. */
    private static final class Db {
        final Map<String, List<IMMessage>> sessions = new HashMap<>();
        final Map<String, LocalRecentContact> recents = new HashMap<>();
    }

    private final Map<String, Db> dbs = new HashMap<>();
    private final LocalNim.Observers<List<IMMessage>> receiveObservers = new LocalNim.Observers<>();
    private final LocalNim.Observers<IMMessage> statusObservers = new LocalNim.Observers<>();
    private final LocalNim.Observers<List<RecentContact>> recentObservers = new LocalNim.Observers<>();
    private final LocalNim.Observers<CustomNotification> customObservers = new LocalNim.Observers<>();
    private final LocalNim.Observers<RevokeMsgNotification> revokeObservers = new LocalNim.Observers<>();
    private final LocalNim.Observers<SystemMessage> systemObservers = new LocalNim.Observers<>();
    private MsgAttachmentParser attachmentParser;
    private String chattingKey;
    private long lastServerId;

    private static String key(String sessionId, SessionTypeEnum type) {
        return type + "/" + sessionId;
    }

    private Db db() {
        String account = LocalNim.account;
        if (account == null) {
            return null;
        }
        Db db = dbs.get(account);
        if (db == null) {
            db = new Db();
            dbs.put(account, db);
            sync(db, account);
        }
        return db;
    }

    /**
     * What the IM server holds for the account when it first logs in (its offline messages), read
     * from the seed file (system property nim.seed, else stubs/nim/seed.json when present):
     * {"conversations": [{"account", "peer", "messages": [{"from", "text", "minutesAgo", "read"}]}]}.
     * The messages are stored as received, and the unread ones counted, without notifying.
     */
    private void sync(Db db, String account) {
        JSONObject seed = seed();
        if (seed == null) {
            return;
        }
        try {
            JSONArray conversations = seed.getJSONArray("conversations");
            for (int i = 0; i < conversations.length(); i++) {
                JSONObject c = conversations.getJSONObject(i);
                if (!account.equals(c.getString("account"))) {
                    continue;
                }
                JSONArray messages = c.getJSONArray("messages");
                int unread = 0;
                for (int j = 0; j < messages.length(); j++) {
                    JSONObject o = messages.getJSONObject(j);
                    LocalMessage m = new LocalMessage(c.getString("peer"), SessionTypeEnum.P2P, MsgTypeEnum.text, o.getString("text"), null);
                    m.fromAccount = o.getString("from");
                    m.time = System.currentTimeMillis() - o.getLong("minutesAgo") * 60_000L;
                    m.serverId = ++lastServerId;
                    m.status = MsgStatusEnum.success;
                    store(db, m);
                    if (m.getDirect() == MsgDirectionEnum.In && !o.optBoolean("read")) {
                        unread++;
                    }
                }
                db.recents.get(key(c.getString("peer"), SessionTypeEnum.P2P)).unreadCount = unread;
            }
        } catch (JSONException e) {
            throw new IllegalStateException("IM seed", e);
        }
    }

    /** The seed file (system property nim.seed, else stubs/nim/seed.json when present), or null when there is none. */
    static JSONObject seed() {
        File file = new File(System.getProperty("nim.seed", "stubs/nim/seed.json"));
        if (!file.isFile()) {
            return null;
        }
        try {
            return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("IM seed " + file, e);
        }
    }

    /** A copy of the session in time order; empty when logged out or unknown. */
    private List<IMMessage> session(String sessionId, SessionTypeEnum type) {
        Db db = db();
        List<IMMessage> list = db == null ? null : db.sessions.get(key(sessionId, type));
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    private static int indexOf(List<IMMessage> list, IMMessage message) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUuid().equals(message.getUuid())) {
                return i;
            }
        }
        return -1;
    }

    /** Number of leading messages before time t (0 = now), or up to and including it. */
    private static int countUpTo(List<IMMessage> list, long t, boolean inclusive) {
        long limit = t == 0 ? Long.MAX_VALUE : t;
        int n = 0;
        while (n < list.size() && (list.get(n).getTime() < limit || inclusive && list.get(n).getTime() == limit)) {
            n++;
        }
        return n;
    }

    /** Puts the message in its session (replacing an older copy) and updates the recent contact. */
    private void store(Db db, IMMessage message) {
        String key = key(message.getSessionId(), message.getSessionType());
        List<IMMessage> list = db.sessions.get(key);
        if (list == null) {
            list = new ArrayList<>();
            db.sessions.put(key, list);
        }
        int old = indexOf(list, message);
        boolean added = old < 0;
        if (added) {
            list.add(countUpTo(list, message.getTime(), true), message);
        } else {
            list.set(old, message);
        }
        LocalRecentContact rc = db.recents.get(key);
        if (rc == null) {
            rc = new LocalRecentContact(message.getSessionId(), message.getSessionType());
            db.recents.put(key, rc);
        }
        if (rc.last() == null || rc.last().getUuid().equals(message.getUuid()) || rc.last().getTime() <= message.getTime()) {
            rc.setLast(message);
        }
        if (added && message.getDirect() == MsgDirectionEnum.In && !key.equals(chattingKey)) {
            rc.unreadCount++;
        }
        recentObservers.notify(Collections.singletonList(rc));
    }

    @Override
    public synchronized InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        if (!(message instanceof LocalMessage)) {
            return LocalFuture.failed(LocalNim.RES_EPARAM);
        }
        LocalMessage m = (LocalMessage) message;
        Db db = db();
        if (db == null) {
            m.status = MsgStatusEnum.fail;
            statusObservers.notify(m);
            return LocalFuture.failed(LocalNim.RES_UNLOGIN);
        }
        m.fromAccount = LocalNim.account;
        m.time = System.currentTimeMillis();
        m.serverId = ++lastServerId;
        if (m.getAttachment() instanceof FileAttachment) {
            m.attachStatus = AttachStatusEnum.transferred;
        }
        m.status = MsgStatusEnum.success;
        store(db, m);
        statusObservers.notify(m);
        return LocalFuture.ok(null);
    }

    @Override
    public synchronized InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
        if (!(message instanceof LocalMessage)) {
            return LocalFuture.failed(LocalNim.RES_EPARAM);
        }
        Db db = db();
        if (db == null) {
            return LocalFuture.failed(LocalNim.RES_UNLOGIN);
        }
        LocalMessage m = (LocalMessage) message;
        if (m.status == MsgStatusEnum.sending) {
            m.status = MsgStatusEnum.success;
        }
        store(db, m);
        if (notify) {
            receiveObservers.notify(Collections.singletonList(m));
        }
        return LocalFuture.ok(null);
    }

    /** Keeps the given copy of a stored message (its attachment and extensions). */
    @Override
    public synchronized void updateIMMessage(IMMessage message) {
        Db db = db();
        String key = key(message.getSessionId(), message.getSessionType());
        List<IMMessage> list = db == null ? null : db.sessions.get(key);
        int i = list == null ? -1 : indexOf(list, message);
        if (i >= 0) {
            list.set(i, message);
            LocalRecentContact rc = db.recents.get(key);
            if (rc != null && rc.last().getUuid().equals(message.getUuid())) {
                rc.setLast(message);
            }
        }
    }

    @Override
    public void updateIMMessageStatus(IMMessage message) {
        updateIMMessage(message);
    }

    /** Delivered to the custom-notification observers of this client. */
    @Override
    public synchronized InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        if (LocalNim.account == null) {
            return LocalFuture.failed(LocalNim.RES_UNLOGIN);
        }
        notification.setFromAccount(LocalNim.account);
        notification.setTime(System.currentTimeMillis());
        customObservers.notify(notification);
        return LocalFuture.ok(null);
    }

    /** The newest messages of the session after skipping the `offset` newest ones, oldest first. */
    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageList(String account, SessionTypeEnum sessionType, long offset, int limit) {
        List<IMMessage> list = session(account, sessionType);
        int end = (int) Math.max(0, list.size() - offset);
        return LocalFuture.ok(new ArrayList<>(list.subList(Math.max(0, end - limit), end)));
    }

    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        List<IMMessage> list = session(anchor.getSessionId(), anchor.getSessionType());
        int at = indexOf(list, anchor);
        List<IMMessage> result;
        if (direction == QueryDirectionEnum.QUERY_OLD) {
            int end = at >= 0 ? at : countUpTo(list, anchor.getTime(), true);
            result = new ArrayList<>(list.subList(Math.max(0, end - limit), end));
        } else {
            int start = at >= 0 ? at + 1 : countUpTo(list, anchor.getTime(), false);
            result = new ArrayList<>(list.subList(start, Math.min(list.size(), start + limit)));
        }
        if (!asc) {
            Collections.reverse(result);
        }
        return LocalFuture.ok(result);
    }

    /** Messages of the type before the anchor in its session, newest first. */
    @Override
    public synchronized InvocationFuture<List<IMMessage>> queryMessageListByType(MsgTypeEnum type, IMMessage anchor, int limit) {
        List<IMMessage> list = session(anchor.getSessionId(), anchor.getSessionType());
        int at = indexOf(list, anchor);
        List<IMMessage> result = new ArrayList<>();
        for (int i = (at >= 0 ? at : countUpTo(list, anchor.getTime(), true)) - 1; i >= 0 && result.size() < limit; i--) {
            if (list.get(i).getMsgType() == type) {
                result.add(list.get(i));
            }
        }
        return LocalFuture.ok(result);
    }

    /** Newest conversation first. */
    @Override
    public synchronized InvocationFuture<List<RecentContact>> queryRecentContacts() {
        Db db = db();
        List<RecentContact> result = db == null ? new ArrayList<>() : new ArrayList<>(db.recents.values());
        Collections.sort(result, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return LocalFuture.ok(result);
    }

    /** Removes the messages; the conversation stays in the recent list. */
    @Override
    public synchronized void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        Db db = db();
        if (db != null) {
            db.sessions.remove(key(account, sessionType));
        }
    }

    /** There is no server copy apart from this store, so this clears the same messages. */
    @Override
    public void clearServerHistory(String sessionId, SessionTypeEnum sessionType) {
        clearChattingHistory(sessionId, sessionType);
    }

    @Override
    public void clearServerHistory(String sessionId, SessionTypeEnum sessionType, boolean sync) {
        clearChattingHistory(sessionId, sessionType);
    }

    @Override
    public synchronized void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        Db db = db();
        LocalRecentContact rc = db == null ? null : db.recents.get(key(account, sessionType));
        if (rc != null && rc.unreadCount != 0) {
            rc.unreadCount = 0;
            recentObservers.notify(Collections.singletonList(rc));
        }
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        Db db = db();
        int total = 0;
        if (db != null) {
            for (LocalRecentContact rc : db.recents.values()) {
                total += rc.unreadCount;
            }
        }
        return total;
    }

    /** Messages saved into the open conversation do not count as unread; opening it clears its count. */
    @Override
    public synchronized void setChattingAccount(String account, SessionTypeEnum sessionType) {
        if (account == null || MSG_CHATTING_ACCOUNT_NONE.equals(account)) {
            chattingKey = null;
        } else {
            chattingKey = key(account, sessionType);
            clearUnreadCount(account, sessionType);
        }
    }

    /**
     * A custom message another account sends to this client, as the server delivers it: the attachment
     * arrives as JSON and is read by the registered parser; it is stored and handed to the observers.
     */
    public synchronized IMMessage receive(String fromAccount, String attachmentJson) {
        Db db = db();
        if (db == null) {
            return null;
        }
        return deliver(db, new LocalMessage(fromAccount, SessionTypeEnum.P2P, MsgTypeEnum.custom, null,
                attachmentParser == null ? null : attachmentParser.parse(attachmentJson)));
    }

    /**
     * Server side: a custom message the app's backend sends in this client's account to toAccount; the client gets
     * it as its own message, stored and handed to the observers.
     */
    public synchronized IMMessage receiveSent(String toAccount, String attachmentJson) {
        Db db = db();
        if (db == null) {
            return null;
        }
        LocalMessage m = new LocalMessage(toAccount, SessionTypeEnum.P2P, MsgTypeEnum.custom, null,
                attachmentParser == null ? null : attachmentParser.parse(attachmentJson));
        m.serverId = ++lastServerId;
        m.status = MsgStatusEnum.success;
        store(db, m);
        receiveObservers.notify(Collections.singletonList(m));
        return m;
    }

    /** A text message another account sends to this client, as the server delivers it. */
    public synchronized IMMessage receiveText(String fromAccount, String text) {
        Db db = db();
        return db == null ? null : deliver(db, new LocalMessage(fromAccount, SessionTypeEnum.P2P, MsgTypeEnum.text, text, null));
    }

    /** Stores a received message, hands it to the observers and, unless its chat is open, shows its notification. */
    private LocalMessage deliver(Db db, LocalMessage m) {
        m.fromAccount = m.getSessionId();
        m.serverId = ++lastServerId;
        m.status = MsgStatusEnum.success;
        store(db, m);
        receiveObservers.notify(Collections.singletonList(m));
        if (!key(m.getSessionId(), m.getSessionType()).equals(chattingKey)) {
            LocalNotifier.show(m);
        }
        return m;
    }

    /** Kept for attachments that arrive as JSON; in-process messages keep their attachment objects. */
    @Override
    public synchronized void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        attachmentParser = parser;
    }

    /** No word list is loaded, so every text passes unchanged. */
    @Override
    public LocalAntiSpamResult checkLocalAntiSpam(String content, String replacement) {
        return new LocalAntiSpamResult(0, content);
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        receiveObservers.register(observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        statusObservers.register(observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        recentObservers.register(observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        customObservers.register(observer, register);
    }

    @Override
    public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
        revokeObservers.register(observer, register);
    }

    @Override
    public void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register) {
        systemObservers.register(observer, register);
    }
}
