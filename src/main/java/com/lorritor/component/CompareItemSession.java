/*
 * Describes a comparison against a session rather than image data. Kind is "0" and level is the
 * numeric value of a SessionType, with an optional session id as data. The three strings go
 * through a Parcel as data, kind, level.
 */
package com.lorritor.component;

import android.os.Parcel;
import android.os.Parcelable;

import base.CompareItem;

public class CompareItemSession extends CompareItem implements Parcelable
{
    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeString(data);
        dest.writeString(kind);
        dest.writeString(level);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CompareItemSession> CREATOR = new Creator<CompareItemSession>() {
        @Override
        public CompareItemSession createFromParcel(Parcel in) {
            return new CompareItemSession(in);
        }

        @Override
        public CompareItemSession[] newArray(int size) {
            return new CompareItemSession[size];
        }
    };

    /**
     * Reads fields in the order writeToParcel writes them.
     */
    public CompareItemSession(Parcel in) {
        data = in.readString();
        kind = in.readString();
        level = in.readString();
    }

    public CompareItemSession(String data, String kind, String level) {
        super(data, kind, level);
    }

    @Override
    public String getKey()
    {
        return null;
    }

    /**
     * Values are explicit rather than ordinals, so the possible level strings are "0", "1", "2"
     * and "6". Because of the gap before 6, ordinal() cannot stand in for value().
     */
    public enum SessionType
    {
        /**
         * 拍摄 身份证人像面
         */
        PHOTO_IDENTIFICATION(0),
        /**
         * 活体检测
         */
        PHOTO_LIVING(1),
        /**
         * 人脸视频
         */
        PHOTO_VIDEO(2),
        /**
         * 数字活体检测
         */
        PHOTO_DIGITAL_LIVING(6);

        public int value;

        SessionType( int value ) {
            this.value = value;
        }

        public int value() {
            return value;
        }

    }

    /**
     * With no id, data stays null. For example, PHOTO_LIVING gives kind "0" and level "1".
     */
    public CompareItemSession(SessionType sessionType) {
        super( null, "0", String.valueOf(sessionType.value()));
    }

    /**
     * Same as the one-argument form but stores sessionId as data. For example,
     * PHOTO_DIGITAL_LIVING gives level "6".
     */
    public CompareItemSession(String sessionId, SessionType sessionType) {
        super( sessionId, "0", String.valueOf(sessionType.value()));
    }
}
