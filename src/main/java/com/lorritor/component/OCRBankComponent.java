/*
 * Settings for an OCR step: an enabled flag, a content string used as the label, and three
 * switches stored in inherited fields. Border detection is kept in optionB, crop in optionC and
 * deskew in optionD. Setters return the instance for chaining. The Parcel layout is content, then
 * enabled, optionB, optionC and optionD as ints.
 */
package com.lorritor.component;

import android.os.Parcel;
import android.os.Parcelable;

import base.ComponentBase;

public class OCRBankComponent extends ComponentBase implements Parcelable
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
        // Booleans are written as int 1 or 0 and read back as true only when the value equals 1.
        dest.writeInt(enabled ? 1 : 0 );
        // optionE is not part of this layout, unlike in OCRDriveComponent and OCRVehicleComponent.
        dest.writeInt(this.optionB ? 1 : 0);
        dest.writeInt(this.optionC ? 1 : 0);
        dest.writeInt(this.optionD ? 1 : 0);
    }

    public static final Parcelable.Creator<OCRBankComponent> CREATOR = new Parcelable.Creator<OCRBankComponent>() {
        @Override
        public OCRBankComponent createFromParcel( Parcel in ) {
            return new OCRBankComponent(in);
        }

        @Override
        public OCRBankComponent[] newArray(int size) {
            return new OCRBankComponent[size];
        }
    };

    /**
     * Private, so parcel reading goes through CREATOR. Field order matches writeToParcel.
     */
    private OCRBankComponent(Parcel in) {
        content = in.readString();
        enabled = in.readInt() == 1;
        optionB = in.readInt() == 1;
        optionC = in.readInt() == 1;
        optionD = in.readInt() == 1;
    }

    @Override
    public int getType() {
        // Type code 12.
        return 12;
    }

    @Override
    public String getLabel() {
        return this.content;
    }

    @Override
    public boolean isValid() {
        // Always true; no field is checked.
        return true;
    }

    public OCRBankComponent setEnabled( boolean enabled ) {
        this.enabled = enabled;
        return this;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public OCRBankComponent setCropEnabled( boolean cropEnabled ) {
        this.optionC = cropEnabled;
        return this;
    }

    public boolean isCropEnabled() {
        return optionC;
    }

    public OCRBankComponent setDeskew( boolean deskew ) {
        this.optionD = deskew;
        return this;
    }

    public boolean isDeskew() {
        return optionD;
    }

    public OCRBankComponent setBorderDetect( boolean borderDetect ) {
        this.optionB = borderDetect;
        return this;
    }

    public boolean isBorderDetect() {
        return optionB;
    }

    public OCRBankComponent() {
    }

    public OCRBankComponent setContent( String content ) {
        this.content = content;
        return this;
    }
}
