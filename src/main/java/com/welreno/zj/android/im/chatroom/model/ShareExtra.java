/*
 * Holds the share link, cover, title and description for a chat room and parcels them as four
 * strings; ChatRoomExtra nests one of these. The write order in writeToParcel matches the read
 * order in the private Parcel constructor, which only CREATOR calls.
 */
package com.welreno.zj.android.im.chatroom.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareExtra implements Parcelable {
    public String shareUrl;
    public String cover;
    public String title;
    public String desc;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shareUrl);
        dest.writeString(this.cover);
        dest.writeString(this.title);
        dest.writeString(this.desc);
    }

    public ShareExtra() {
    }

    public ShareExtra(String shareUrl, String cover, String title, String desc) {
        this.shareUrl = shareUrl;
        this.cover = cover;
        this.title = title;
        this.desc = desc;
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them; null strings come back as
     * null.
     */
    private ShareExtra(Parcel in) {
        this.shareUrl = in.readString();
        this.cover = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareExtra> CREATOR = new Creator<ShareExtra>() {
        @Override
        public ShareExtra createFromParcel(Parcel source) {
            return new ShareExtra(source);
        }

        @Override
        public ShareExtra[] newArray(int size) {
            return new ShareExtra[size];
        }
    };
}
