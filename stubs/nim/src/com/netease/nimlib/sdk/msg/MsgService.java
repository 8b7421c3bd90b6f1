// Stand-in for the NetEase NIM SDK (not served; native code): message service; answers from the in-memory store (com.netease.nimlib.local.LocalMsgService).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {
    /** setChattingAccount value: the user is in no conversation. */
    String MSG_CHATTING_ACCOUNT_NONE = "";

    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify);

    void updateIMMessage(IMMessage message);

    void updateIMMessageStatus(IMMessage message);

    InvocationFuture<Void> sendCustomNotification(CustomNotification notification);

    InvocationFuture<List<IMMessage>> queryMessageList(String account, SessionTypeEnum sessionType, long offset, int limit);

    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc);

    InvocationFuture<List<IMMessage>> queryMessageListByType(MsgTypeEnum type, IMMessage anchor, int limit);

    InvocationFuture<List<RecentContact>> queryRecentContacts();

    void clearChattingHistory(String account, SessionTypeEnum sessionType);

    void clearServerHistory(String sessionId, SessionTypeEnum sessionType);

    void clearServerHistory(String sessionId, SessionTypeEnum sessionType, boolean sync);

    void clearUnreadCount(String account, SessionTypeEnum sessionType);

    int getTotalUnreadCount();

    void setChattingAccount(String account, SessionTypeEnum sessionType);

    void registerCustomAttachmentParser(MsgAttachmentParser parser);

    LocalAntiSpamResult checkLocalAntiSpam(String content, String replacement);
}
