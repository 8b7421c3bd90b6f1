/*
 * Holds a URL as comparison data with kind "1" and level "1", or any given data, kind and level
 * strings. All three move through a Parcel in that order.
 */
package com.lorritor.component;

import android.os.Parcel;
import android.os.Parcelable;

import base.CompareItem;

public class CompareItemUrl extends CompareItem implements Parcelable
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

    public static final Creator<CompareItemUrl> CREATOR = new Creator<CompareItemUrl>() {
        @Override
        public CompareItemUrl createFromParcel(Parcel in) {
            return new CompareItemUrl(in);
        }

        @Override
        public CompareItemUrl[] newArray(int size) {
            return new CompareItemUrl[size];
        }
    };

    /**
     * Order mirrors writeToParcel: data, kind, level.
     */
    public CompareItemUrl(Parcel in) {
        data = in.readString();
        kind = in.readString();
        level = in.readString();
    }

    @Override
    public String getKey()
    {
        return null;
    }

    public CompareItemUrl(String data, String kind, String level) {
        super(data, kind, level);
    }

    /**
     * The URL is stored unchanged as data. Kind "1" separates it from the session items ("0") and
     * image items ("2") in this package.
     */
    public CompareItemUrl(String url) {
        super( url, "1", "1");
    }
}
