/*
 * Holds the name, ID number, session token and status for an identity check step. withIdentity
 * checks and sets the identity fields, withSessionToken sets the token, and both return this so
 * calls can be chained. The object is passed as a Parcelable: writeToParcel and the Parcel
 * constructor move the four strings in one fixed order.
 */
package com.lorritor.component;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorritor.api.FormatException;

import app.face.PersonalInfoUtils;
import auth.flow.AuthController;
import base.ComponentBase;

/**
 * 实名认证组件
 */
public class VerifyComponent extends ComponentBase implements Parcelable {

    public String name;
    public String idNumber;
    public String sessionToken;
    public String status = "0";

    /**
     * Throws FormatException if the name fails isChineseName. It also throws if an ID number that
     * does not contain ten asterisks fails isValidIdCard, so a masked number is accepted without a
     * check.
     */
    public VerifyComponent withIdentity(String name, String idnumber)throws FormatException {
        if (!PersonalInfoUtils.isChineseName(name)) {
            throw new FormatException("name formatException error ");
        }

        // 已脱敏的身份证号不做格式校验
        if (!idnumber.contains("**********") && !PersonalInfoUtils.isValidIdCard(idnumber)) {
            throw new FormatException("idNumber formatException error ");
        }

        // Fields are assigned only after both checks pass, so a rejected call leaves the earlier
        // values untouched.
        this.name = name;
        this.idNumber = idnumber;
        return this;
    }


    /**
     * && binds before ||, so this is true when both name and ID number are non-empty, or when the
     * shared AuthController.PACKAGE_SESSION_ID is non-empty whatever this object holds.
     */
    @Override
    public boolean isValid() {
        // 姓名和身份证号均已设置，或已存在会话ID
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(idNumber) || !TextUtils.isEmpty(AuthController.PACKAGE_SESSION_ID);
    }

    @Override
    public int getType() {
        return 1;
    }

    public String getName() {
        return name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String getSessionId() {
        return this.sessionToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public VerifyComponent withSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.idNumber);
        dest.writeString(this.status);
        dest.writeString(this.sessionToken);
    }


    public VerifyComponent() {
    }

    /**
     * Reads in the same order writeToParcel wrote: name, idNumber, status, sessionToken. Changing
     * the order on only one side would swap values between fields.
     */
    public VerifyComponent(Parcel in) {
        this.name = in.readString();
        this.idNumber = in.readString();
        this.status = in.readString();
        this.sessionToken = in.readString();
    }

    public static final Creator<VerifyComponent> CREATOR = new Creator<VerifyComponent>() {
        @Override
        public VerifyComponent createFromParcel(Parcel source) {
            return new VerifyComponent(source);
        }

        @Override
        public VerifyComponent[] newArray(int size) {
            return new VerifyComponent[size];
        }
    };


}
