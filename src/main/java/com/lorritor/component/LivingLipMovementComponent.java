/*
 * Holds an action code, used as the label, and three integers: mode, intensity and threshold. Each
 * integer starts at 2. Setters return the instance for chaining, and the Parcel constructor
 * rebuilds the four fields from the Parcel.
 */
package com.lorritor.component;

import android.os.Parcel;
import android.os.Parcelable;

import base.ComponentBase;

public class LivingLipMovementComponent extends ComponentBase implements Parcelable
{

    /**
     * Reads the fields in the same order writeToParcel writes them: actionCode, mode, intensity,
     * threshold.
     */
    public LivingLipMovementComponent(Parcel in) {
        this.actionCode = in.readString();
        this.mode = in.readInt();
        this.intensity = in.readInt();
        this.threshold = in.readInt();
    }

    /**
     * The order must stay actionCode, mode, intensity, threshold to match the Parcel constructor.
     */
    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        dest.writeString(this.actionCode);
        dest.writeInt(this.mode);
        dest.writeInt(this.intensity);
        dest.writeInt(this.threshold);
    }

    public static final Parcelable.Creator<LivingLipMovementComponent> CREATOR = new Parcelable.Creator<LivingLipMovementComponent>() {
        @Override
        public LivingLipMovementComponent createFromParcel(Parcel source) {
            return new LivingLipMovementComponent(source);
        }

        @Override
        public LivingLipMovementComponent[] newArray(int size) {
            return new LivingLipMovementComponent[size];
        }
    };

    public String actionCode;
    /**
     * These defaults of 2 hold after the no-argument constructor. The Parcel constructor
     * overwrites them with the parcelled values.
     */
    public int mode = 2;
    public int intensity = 2;
    public int threshold = 2;

    public int getMode() {
        return mode;
    }

    public int getThreshold() {
        return threshold;
    }

    public int getIntensity() {
        return intensity;
    }

    public LivingLipMovementComponent setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public LivingLipMovementComponent setThreshold(int threshold) {
        this.threshold = threshold;
        return this;
    }

    @Override
    public int getType() {
        // Type code 13, which differs from every other component in this package.
        return 13;
    }

    @Override
    public String getLabel() {
        // The label is the action code, which is null until setActionCode is called.
        return this.actionCode;
    }

    @Override
    public boolean isValid() {
        // Always true; any int is accepted for mode, intensity and threshold.
        return true;
    }


    public LivingLipMovementComponent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public LivingLipMovementComponent setActionCode(String actionCode) {
        this.actionCode = actionCode;
        return this;
    }

    public LivingLipMovementComponent setIntensity(int intensity) {
        this.intensity = intensity;
        return this;
    }
}
