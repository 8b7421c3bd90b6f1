/*
 * Carries a chat room's details (room identity, stream and replay addresses, host, live status,
 * course, start time, share data, online count and live type) across Android component boundaries
 * as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same
 * order and with matching types, because a Parcel is read back by position. Adding a field means
 * inserting it at the same spot in both. CREATOR is what the platform uses to rebuild instances,
 * and it delegates to that constructor.
 */
package com.welreno.zj.android.im.chatroom.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatRoomExtra implements Parcelable {
    public String roomId;
    public String roomName;
    public String httpPullUrl;
    public String hlsPushUrl;
    public String liveCid;
    public int hostUid;
    public String hostName;
    public String hostHead;
    public int liveStatus;
    public String replayUrl;
    public int courseId;
    public boolean isHost;
    public String startTime;
    public long openLong;
    public ShareExtra share;
    /**
     * Starts at 0 when the object is built with the no-arg constructor.
     */
    public int live_online_counter = 0;
    public String liveType;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.roomId);
        dest.writeString(this.roomName);
        dest.writeString(this.httpPullUrl);
        dest.writeString(this.hlsPushUrl);
        dest.writeString(this.liveCid);
        dest.writeInt(this.hostUid);
        dest.writeString(this.hostName);
        dest.writeString(this.hostHead);
        dest.writeInt(this.liveStatus);
        dest.writeString(this.replayUrl);
        dest.writeInt(this.courseId);
        // The flag travels as one byte: 1 for true, 0 for false, and any non-zero byte reads back
        // as true.
        dest.writeByte(this.isHost ? (byte) 1 : (byte) 0);
        dest.writeString(this.startTime);
        dest.writeLong(this.openLong);
        // The nested ShareExtra is written together with its class name, so a null share reads
        // back as null.
        dest.writeParcelable(this.share, flags);
        dest.writeInt(this.live_online_counter);
        dest.writeString(this.liveType);
    }

    public ChatRoomExtra() {
    }

    public ChatRoomExtra(Parcel in) {
        this.roomId = in.readString();
        this.roomName = in.readString();
        this.httpPullUrl = in.readString();
        this.hlsPushUrl = in.readString();
        this.liveCid = in.readString();
        this.hostUid = in.readInt();
        this.hostName = in.readString();
        this.hostHead = in.readString();
        this.liveStatus = in.readInt();
        this.replayUrl = in.readString();
        this.courseId = in.readInt();
        this.isHost = in.readByte() != 0;
        this.startTime = in.readString();
        this.openLong = in.readLong();
        // ShareExtra's class loader lets the nested object be found when it is unparcelled in
        // another context.
        this.share = in.readParcelable(ShareExtra.class.getClassLoader());
        this.live_online_counter = in.readInt();
        this.liveType = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no special content flags are reported.
        return 0;
    }

    public static final Creator<ChatRoomExtra> CREATOR = new Creator<ChatRoomExtra>() {
        @Override
        public ChatRoomExtra createFromParcel(Parcel source) {
            return new ChatRoomExtra(source);
        }

        @Override
        public ChatRoomExtra[] newArray(int size) {
            return new ChatRoomExtra[size];
        }
    };
}
