/*
 * Settings for an OCR step: an enabled flag, a content string used as the label, and four
 * inherited switches, optionB to optionE. Each switch has a chaining setter and a matching getter.
 * The Parcel layout matches OCRDriveComponent's: content, then enabled, optionE, optionB, optionC
 * and optionD as ints.
 */
package com.lorritor.component;

import android.os.Parcel;
import android.os.Parcelable;

import base.ComponentBase;

public class OCRVehicleComponent extends ComponentBase implements Parcelable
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
        // Booleans go out as int 1 or 0, and the reader treats only exactly 1 as true.
        dest.writeInt(enabled ? 1 : 0 );
        // optionE comes right after enabled. The Parcel constructor must read the flags in this
        // same order or they swap values.
        dest.writeInt(optionE ? 1 : 0);
        dest.writeInt(optionB ? 1 : 0);
        dest.writeInt(optionC ? 1 : 0);
        dest.writeInt(optionD ? 1 : 0);
    }

    public static final Creator<OCRVehicleComponent> CREATOR = new Creator<OCRVehicleComponent>() {
        @Override
        public OCRVehicleComponent createFromParcel(Parcel in) {
            return new OCRVehicleComponent(in);
        }

        @Override
        public OCRVehicleComponent[] newArray(int size) {
            return new OCRVehicleComponent[size];
        }
    };


    /**
     * Private, so it is reached only through CREATOR. It reads in writeToParcel order.
     */
    private OCRVehicleComponent( Parcel in ) {
        content = in.readString();
        enabled = in.readInt()==1;
        optionE = in.readInt()==1;
        optionB = in.readInt()==1;
        optionC = in.readInt()==1;
        optionD = in.readInt()==1;
    }

    @Override
    public int getType() {
        // Type code 11, one above OCRDriveComponent's 10.
        return 11;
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

    public OCRVehicleComponent setEnabled( boolean enabled ) {
        this.enabled = enabled;
        return this;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public OCRVehicleComponent setOptionC( boolean optionC ) {
        this.optionC = optionC;
        return this;
    }

    public boolean isOptionC() {
        return optionC;
    }

    public OCRVehicleComponent setOptionD( boolean optionD ) {
        this.optionD = optionD;
        return this;
    }

    public boolean isOptionD() {
        return optionD;
    }

    public OCRVehicleComponent setOptionB( boolean optionB ) {
        this.optionB = optionB;
        return this;
    }

    public boolean isOptionB() {
        return optionB;
    }

    public OCRVehicleComponent() {
    }

    public OCRVehicleComponent setOptionE( boolean optionE ) {
        this.optionE = optionE;
        return this;
    }

    public boolean isOptionE() {
        return optionE;
    }

    public OCRVehicleComponent setContent( String content ) {
        this.content = content;
        return this;
    }
}
