/*
 * Holds four long time values for one order and implements Parcelable, so an instance can be
 * flattened into an Android Parcel and rebuilt from it. writeToParcel and the Parcel constructor
 * must handle the fields in the same order, because the parcel stores bare longs with no names.
 * TRTCCallInfo nests an instance through writeParcelable, so any layout change here also changes
 * the bytes inside that class's parcel.
 */
package com.tencent.cloud.tuikit.roomkit.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class OrderTimeInfo implements Parcelable {
    private long apointTime;
    private long remainingTime;
    private long serviceTime;
    private long totalTime;

    public OrderTimeInfo(long apointTime, long remainingTime, long serviceTime, long totalTime) {
        this.apointTime = apointTime;
        this.remainingTime = remainingTime;
        this.serviceTime = serviceTime;
        this.totalTime = totalTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeLong(apointTime);
        dest.writeLong(remainingTime);
        dest.writeLong(serviceTime);
        dest.writeLong(totalTime);
    }

    /**
     * Reads apointTime, remainingTime, serviceTime and totalTime in exactly the order
     * writeToParcel wrote them. A new field must be appended at the same place in both methods, or
     * every later value is read into the wrong field.
     */
    public OrderTimeInfo(Parcel in) {
        apointTime = in.readLong();
        remainingTime = in.readLong();
        serviceTime = in.readLong();
        totalTime = in.readLong();
    }

    public static final Creator<OrderTimeInfo> CREATOR = new Creator<OrderTimeInfo>() {
        @Override
        public OrderTimeInfo createFromParcel(Parcel source) {
            return new OrderTimeInfo(source);
        }

        @Override
        public OrderTimeInfo[] newArray(int size) {
            return new OrderTimeInfo[size];
        }
    };

    public long getApointTime() {
        return apointTime;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public long getServiceTime() {
        return serviceTime;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setApointTime(long apointTime) {
        this.apointTime = apointTime;
    }

    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setServiceTime(long serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }
}
