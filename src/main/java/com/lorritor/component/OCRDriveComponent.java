/*
 * Settings for an OCR step: an enabled flag, a content string used as the label, and four
 * inherited switches, optionB to optionE. Each switch has a setter that returns the instance for
 * chaining and a matching getter. Everything goes through a Parcel as the content string followed
 * by five ints: enabled, optionE, optionB, optionC, optionD.
 */
package com.lorritor.component;

import android.os.Parcel;
import android.os.Parcelable;

import base.ComponentBase;

public class OCRDriveComponent extends ComponentBase implements Parcelable
{
    public boolean enabled = true;
    public String content;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeString(content);
        // Booleans go out as int 1 or 0, and the reader accepts only exactly 1 as true.
        dest.writeInt(enabled ? 1 : 0 );
        // Here optionE is the second flag written. OCRBankComponent does not parcel optionE at
        // all, so the two layouts are not interchangeable.
        dest.writeInt(optionE ? 1 : 0);
        dest.writeInt(optionB ? 1 : 0);
        dest.writeInt(optionC ? 1 : 0);
        dest.writeInt(optionD ? 1 : 0);
    }

    public static final Creator<OCRDriveComponent> CREATOR = new Creator<OCRDriveComponent>() {
        @Override
        public OCRDriveComponent createFromParcel(Parcel in) {
            return new OCRDriveComponent(in);
        }

        @Override
        public OCRDriveComponent[] newArray(int size) {
            return new OCRDriveComponent[size];
        }
    };

    /**
     * Private, so it is reached only through CREATOR. It reads in writeToParcel order.
     */
    private OCRDriveComponent( Parcel in ) {
        content = in.readString();
        enabled = in.readInt()==1;
        optionE = in.readInt()==1;
        optionB = in.readInt()==1;
        optionC = in.readInt()==1;
        optionD = in.readInt()==1;
    }

    @Override
    public int getType() {
        // Type code 10.
        return 10;
    }

    @Override
    public String getLabel() {
        // The label is the content string, which is null until setContent is called.
        return this.content;
    }

    @Override
    public boolean isValid() {
        // Always true; no field is checked.
        return true;
    }

    public OCRDriveComponent setEnabled( boolean enabled ) {
        this.enabled = enabled;
        return this;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public OCRDriveComponent setOptionC( boolean optionC ) {
        this.optionC = optionC;
        return this;
    }

    public boolean isOptionC() {
        return optionC;
    }

    public OCRDriveComponent setOptionD( boolean optionD ) {
        this.optionD = optionD;
        return this;
    }

    public boolean isOptionD() {
        return optionD;
    }

    public OCRDriveComponent setOptionB( boolean optionB ) {
        this.optionB = optionB;
        return this;
    }

    public boolean isOptionB() {
        return optionB;
    }

    public OCRDriveComponent() {
    }

    public OCRDriveComponent setOptionE( boolean optionE ) {
        this.optionE = optionE;
        return this;
    }

    public boolean isOptionE() {
        return optionE;
    }

    public OCRDriveComponent setContent( String content ) {
        this.content = content;
        return this;
    }
}
