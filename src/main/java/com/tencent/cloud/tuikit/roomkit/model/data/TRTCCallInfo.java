/*
 * Carries one call's data: message type, call, order and order-service ids, a user's id, name and
 * icon, an int business type, a nested OrderTimeInfo, and the peer's name and icon. It implements
 * Parcelable, so writeToParcel and the Parcel constructor must walk all eleven fields in one fixed
 * order. CustomLogicData keeps an instance of it by reference.
 */
package com.tencent.cloud.tuikit.roomkit.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class TRTCCallInfo  implements Parcelable {
    private String msgType;
    private String callId;
    private String orderId;
    private String orderServiceId;
    private String userId;
    private String userName;
    private String userIcon;
    private int businessType;
    private OrderTimeInfo orderTimeRespDto;
    private String peerName;
    private String peerIcon;

    /**
     * peerName and peerIcon are not parameters here and start out null. Only setPeerName and
     * setPeerIcon fill them, yet both still travel through the parcel.
     */
    public TRTCCallInfo(String msgType, String callId, String orderId,String orderServiceId, String userId,String userName, String userIcon,int businessType, OrderTimeInfo orderTimeRespDto) {
        this.msgType = msgType;
        this.callId = callId;
        this.orderId = orderId;
        this.orderServiceId = orderServiceId;
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
        this.businessType = businessType;
        this.orderTimeRespDto = orderTimeRespDto;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(msgType);
        dest.writeString(callId);
        dest.writeString(orderId);
        dest.writeString(orderServiceId);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(userIcon);
        dest.writeInt(businessType);
        // Writes the nested OrderTimeInfo as its class name followed by its four longs, between
        // businessType and peerName, and passes flags on unchanged.
        dest.writeParcelable(orderTimeRespDto, flags);
        dest.writeString(peerName);
        dest.writeString(peerIcon);
    }

    /**
     * Mirrors writeToParcel step by step. A string written as null is read back as null, so peer
     * fields that were never set stay null after a round trip.
     */
    public TRTCCallInfo(Parcel in) {
        msgType = in.readString();
        callId = in.readString();
        orderId = in.readString();
        orderServiceId = in.readString();
        userId = in.readString();
        userName = in.readString();
        userIcon = in.readString();
        businessType = in.readInt();
        // The OrderTimeInfo class loader lets the class named in the parcel be resolved to its
        // CREATOR. A null written by writeParcelable comes back as null.
        orderTimeRespDto = in.readParcelable(OrderTimeInfo.class.getClassLoader());
        peerName = in.readString();
        peerIcon = in.readString();
    }

    /**
     * Android finds this public static field named CREATOR to rebuild instances; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<TRTCCallInfo> CREATOR = new Creator<TRTCCallInfo>() {
        @Override
        public TRTCCallInfo createFromParcel(Parcel source) {
            return new TRTCCallInfo(source);
        }

        @Override
        public TRTCCallInfo[] newArray(int size) {
            return new TRTCCallInfo[size];
        }
    };

    public int getBusinessType() {
        return businessType;
    }

    public String getCallId() {
        return callId;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderServiceId() {
        return orderServiceId;
    }

    public OrderTimeInfo getOrderTimeRespDto() {
        return orderTimeRespDto;
    }

    public String getPeerIcon() {
        return peerIcon;
    }

    public String getPeerName() {
        return peerName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderServiceId(String orderServiceId) {
        this.orderServiceId = orderServiceId;
    }

    /**
     * Stores the given object by reference, so later changes to it show through
     * getOrderTimeRespDto.
     */
    public void setOrderTimeRespDto(OrderTimeInfo orderTimeRespDto) {
        this.orderTimeRespDto = orderTimeRespDto;
    }

    public void setPeerIcon(String peerIcon) {
        this.peerIcon = peerIcon;
    }

    public void setPeerName(String peerName) {
        this.peerName = peerName;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
