/*
 * Wraps an image as comparison data, either from a file path passed through
 * ImageCodec.fileToBase64 or from ready data, kind and level strings. The three strings travel
 * through a Parcel in the order data, kind, level.
 */
package com.lorritor.component;

import android.os.Parcel;
import android.os.Parcelable;

import base.CompareItem;

import app.face.ImageCodec;

public class CompareItemBase64 extends CompareItem implements Parcelable
{
    public CompareItemBase64(String data, String kind, String level) {
        super(data, kind, level);
    }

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

    public static final Creator<CompareItemBase64> CREATOR = new Creator<CompareItemBase64>() {
        @Override
        public CompareItemBase64 createFromParcel(Parcel in) {
            return new CompareItemBase64(in);
        }

        @Override
        public CompareItemBase64[] newArray(int size) {
            return new CompareItemBase64[size];
        }
    };

    /**
     * Reads data, kind and level in the order writeToParcel writes them. Changing one side without
     * the other shifts every field.
     */
    public CompareItemBase64(Parcel in) {
        data = in.readString();
        kind = in.readString();
        level = in.readString();
    }

    @Override
    public String getKey()
    {
        return null;
    }

    /**
     * The super call first stores srcPath as data with kind "2" and level "1". Data is then
     * overwritten by the result of ImageCodec.fileToBase64 called with the path, 450 and 450.
     */
    public CompareItemBase64(String srcPath) {
        super(srcPath, "2", "1");
        this.data = ImageCodec.fileToBase64(srcPath, 450, 450);
    }


}
