/*
 * Turns an Android Bitmap into comparison data by passing it through ImageCodec.scaleBitmap with
 * 450 and 450, then through bitmapToBase64. It can also take ready data, kind and level strings.
 * The three strings cross a Parcel in that order.
 */
package com.lorritor.component;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import base.CompareItem;

import app.face.ImageCodec;

public class CompareItemBitmap extends CompareItem implements Parcelable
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

    public static final Creator<CompareItemBitmap> CREATOR = new Creator<CompareItemBitmap>() {
        @Override
        public CompareItemBitmap createFromParcel(Parcel in) {
            return new CompareItemBitmap(in);
        }

        @Override
        public CompareItemBitmap[] newArray(int size) {
            return new CompareItemBitmap[size];
        }
    };

    /**
     * Field order must match writeToParcel: data, kind, level.
     */
    public CompareItemBitmap(Parcel in) {
        data = in.readString();
        kind = in.readString();
        level = in.readString();
    }

    @Override
    public String getKey()
    {
        // No key is produced for this item, so callers always get null.
        return null;
    }

    /**
     * Super receives null data, kind "2" and level "1", the same codes as CompareItemBase64's path
     * constructor. Data is then set from the scaled and encoded bitmap.
     */
    public CompareItemBitmap(Bitmap bitmap) {
        super( null, "2", "1");
        this.data = ImageCodec.bitmapToBase64( ImageCodec.scaleBitmap(bitmap, 450, 450) );
    }


    public CompareItemBitmap(String data, String kind, String level) {
        super(data, kind, level);
    }
}
