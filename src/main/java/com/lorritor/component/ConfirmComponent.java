/*
 * Carries the state of a confirmation step: a token, a ticket, a display name and two flags,
 * confirmed and checked. Fields are filled through setters before use. setName returns the
 * instance for chaining, while the other setters return nothing. The whole state is written to a
 * Parcel and rebuilt by the Parcel constructor in the same order, with booleans as single bytes.
 */
package com.lorritor.component;

import android.os.Parcel;
import android.os.Parcelable;

import base.ComponentBase;

public class ConfirmComponent extends ComponentBase implements Parcelable
{
    public ConfirmComponent setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token);
        dest.writeString(this.ticket);
        dest.writeString(this.name);
        // Each boolean goes out as one byte, 1 or 0, and the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.confirmed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads token, ticket, name, confirmed, checked in exactly the order writeToParcel writes
     * them.
     */
    public ConfirmComponent(Parcel in) {
        this.token = in.readString();
        this.ticket = in.readString();
        this.name = in.readString();
        this.confirmed = in.readByte() != 0;
        this.checked = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ConfirmComponent> CREATOR = new Parcelable.Creator<ConfirmComponent>() {
        @Override
        public ConfirmComponent createFromParcel(Parcel source) {
            return new ConfirmComponent(source);
        }

        @Override
        public ConfirmComponent[] newArray(int size) {
            return new ConfirmComponent[size];
        }
    };

    /**
     * 确认令牌
     */
    public String token;
    /**
     * 票号
     */
    public String ticket;
    public boolean confirmed = false;
    public String name;
    public boolean checked = false;

    @Override
    public int getType() {
        // Type code 4. The other components in this package return 0, 2, 10, 11, 12 and 13.
        return 4;
    }

    @Override
    public String getLabel() {
        return this.name;
    }

    @Override
    public boolean isValid() {
        // Always reports valid, since no field is checked.
        return true;
    }

    public ConfirmComponent() {
    }

    public String getTicket() {
        return ticket;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public void setConfirmed( boolean confirmed ) {
        this.confirmed = confirmed;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setChecked( boolean checked ) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Writes the confirmed flag, so setOcrMode(true) has the same effect as setConfirmed(true) and
     * isConfirmed reads it back.
     */
    public void setOcrMode(boolean ocrMode) {
        this.confirmed = ocrMode;
    }

    /**
     * Writes the checked flag, so isChecked returns what setOcrOption stored.
     */
    public void setOcrOption(boolean ocrOption) {
        this.checked = ocrOption;
    }
}
