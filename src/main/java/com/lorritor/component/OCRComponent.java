/*
 * Configures an OCR step and carries its output: label, text, count and score. It also holds
 * enabled, ready, visible, optional and selected flags, plus four inherited switches, optionB to
 * optionE. Builder-style setters return the instance for chaining, except setText, which returns
 * nothing. Some flags have second names: showConfirm and isShowConfirm use optionE, getOcrMode
 * reads optional, and getOcrOption reads visible. Every field goes through a Parcel in one fixed
 * order.
 */
package com.lorritor.component;

import android.os.Parcel;
import android.os.Parcelable;

import base.ComponentBase;

public class OCRComponent extends ComponentBase implements Parcelable
{
    public String label;
    /**
     * enabled and ready start true. visible, optional and selected start false, and count and
     * score start at zero.
     */
    public boolean enabled = true;
    public boolean ready = true;
    public boolean visible;
    public boolean optional;
    public int count;
    public float score;
    public String text;
    public boolean selected;

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        // Write order is enabled, selected, text, label, visible, count, score, optionE, optional,
        // optionB, optionC, optionD, ready. The Parcel constructor reads the same sequence, so a
        // field added on one side must go in the same place on the other.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeByte(selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.text);
        dest.writeString(this.label);
        dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
        dest.writeInt(this.count);
        dest.writeFloat(this.score);
        dest.writeByte(this.optionE ? (byte) 1 : (byte) 0);
        dest.writeByte(this.optional  ? (byte) 1 : (byte) 0);
        dest.writeByte(this.optionB ? (byte) 1 : (byte) 0);
        dest.writeByte(this.optionC ? (byte) 1 : (byte) 0);
        dest.writeByte(this.optionD ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ready ? (byte) 1 : (byte) 0);
    }

    public OCRComponent(Parcel in) {
        this.enabled = in.readByte() != 0;
        this.selected = in.readByte() != 0;
        this.text = in.readString();
        this.label = in.readString();
        this.visible = in.readByte() != 0;
        this.count = in.readInt();
        // score is read with readFloat to match writeFloat. Using a different read type here would
        // misalign every later field.
        this.score = in.readFloat();
        this.optionE = in.readByte() != 0;
        this.optional = in.readByte() != 0;
        this.optionB = in.readByte() != 0;
        this.optionC = in.readByte() != 0;
        this.optionD = in.readByte() != 0;
        this.ready = in.readByte() != 0;
    }

    public static final Parcelable.Creator<OCRComponent> CREATOR = new Parcelable.Creator<OCRComponent>() {
        @Override
        public OCRComponent createFromParcel(Parcel source) {
            return new OCRComponent(source);
        }

        @Override
        public OCRComponent[] newArray(int size) {
            return new OCRComponent[size];
        }
    };


    @Override
    public int getType() {
        // Type code 0.
        return 0;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    @Override
    public boolean isValid() {
        // Always true; no field is checked.
        return true;
    }

    public OCRComponent() {
    }

    public boolean isOptional() {
        return optional;
    }

    public OCRComponent setCount( int count ) {
        this.count = count;
        return this;
    }

    /**
     * Declared final, so subclasses cannot override how the score is stored.
     */
    public final OCRComponent setScore( float score ) {
        this.score = score;
        return this;
    }

    public int getCount() {
        return count;
    }

    public float getScore() {
        return score;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public OCRComponent setReady( boolean ready ) {
        this.ready = ready;
        return this;
    }

    public boolean isReady() {
        return ready;
    }

    public OCRComponent setOptionC( boolean optionC ) {
        this.optionC = optionC;
        return this;
    }

    public boolean isOptionC() {
        return optionC;
    }

    public OCRComponent setOptionD( boolean optionD ) {
        this.optionD = optionD;
        return this;
    }

    public boolean isOptionD() {
        return optionD;
    }

    public OCRComponent setOptionB( boolean optionB ) {
        this.optionB = optionB;
        return this;
    }

    public boolean isOptionB() {
        return optionB;
    }

    public boolean isVisible() {
        return visible;
    }

    public OCRComponent setOptionE( boolean optionE ) {
        this.optionE = optionE;
        return this;
    }

    public boolean isOptionE() {
        return optionE;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Writes the same field that getOcrMode returns.
     */
    public OCRComponent setOptional( boolean optional ) {
        this.optional = optional;
        return this;
    }

    public OCRComponent setLabel( String label ) {
        this.label = label;
        return this;
    }

    public OCRComponent setEnabled( boolean enabled ) {
        this.enabled = enabled;
        return this;
    }

    /**
     * Writes the same field that getOcrOption returns.
     */
    public OCRComponent setVisible( boolean visible ) {
        this.visible = visible;
        return this;
    }

    /** Whether a confirm step follows the scan; kept in optionE. */
    public OCRComponent showConfirm(boolean showConfirm) {
        this.optionE = showConfirm;
        return this;
    }

    public boolean isShowConfirm() {
        return optionE;
    }

    /** Whether the confirm step checks the ID number; kept in optional. */
    public boolean getOcrMode() {
        return optional;
    }

    /** Front side only, as the scan itself; the confirm step then shows no back photo. */
    public boolean getOcrOption() {
        return visible;
    }
}
