// Stand-in for the NetEase NIM SDK (not served; native code): one conversation in the recent list, built from its latest stored message.
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * The message getters read the latest message stored by setLast, so they throw
 * NullPointerException until one is set. unreadCount is a package field left for package code to
 * set.
 */
final class LocalRecentContact implements RecentContact {
    private final String contactId;
    private final SessionTypeEnum sessionType;
    private IMMessage last;
    int unreadCount;

    LocalRecentContact(String contactId, SessionTypeEnum sessionType) {
        this.contactId = contactId;
        this.sessionType = sessionType;
    }

    void setLast(IMMessage message) {
        last = message;
    }

    IMMessage last() {
        return last;
    }

    @Override
    public String getContactId() {
        return contactId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getRecentMessageId() {
        return last.getUuid();
    }

    @Override
    public String getFromAccount() {
        return last.getFromAccount();
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return last.getMsgType();
    }

    @Override
    public MsgStatusEnum getMsgStatus() {
        return last.getStatus();
    }

    @Override
    public String getContent() {
        return last.getContent();
    }

    @Override
    public MsgAttachment getAttachment() {
        return last.getAttachment();
    }

    @Override
    public long getTime() {
        return last.getTime();
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }
}
