/*
 * Configures a check built from a list of FVSdk.FVLivingType actions, how many of them to run, a
 * safe mode, a session id, and preview, lenient and recheck flags. Builder-style setters return
 * the instance so calls can be chained. setLivingTypesAndCount keeps the count no larger than the
 * list. All settings are written to a Parcel and read back in the same order, with recheck stored
 * in the inherited optionB field.
 */
package com.lorritor.component;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorritor.util.FVSdk;

import java.util.ArrayList;

import base.ComponentBase;

public class LivingComponent extends ComponentBase implements Parcelable
{
    public LivingComponent setLenient( boolean lenient ) {
        this.lenient = lenient;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags ) {
        // writeList stores the list's elements, and the reader supplies the FVLivingType class
        // loader to restore them.
        dest.writeList(this.livingTypes);
        dest.writeInt(this.livingCount);
        dest.writeByte(this.preview ? (byte) 1 : (byte) 0);
        dest.writeByte(this.lenient ? (byte) 1 : (byte) 0);
        // A null safe mode is encoded as -1 so the reader can tell it apart from ordinal 0.
        dest.writeInt(this.safeMode == null ? -1 : this.safeMode.ordinal());
        dest.writeString(this.sessionId);
        dest.writeByte(this.optionB ? (byte) 1 : (byte) 0);
    }

    public LivingComponent(Parcel in) {
        // The list is created here because readList fills an existing list rather than returning
        // one.
        this.livingTypes = new ArrayList<FVSdk.FVLivingType>();
        in.readList(this.livingTypes, FVSdk.FVLivingType.class.getClassLoader());
        this.livingCount = in.readInt();
        this.preview = in.readByte() != 0;
        this.lenient = in.readByte() != 0;
        int tmpSafeMode = in.readInt();
        // Maps the ordinal back through values(). Reordering the FVSafeMode constants would change
        // what an already parcelled value means.
        this.safeMode = tmpSafeMode == -1 ? null : FVSdk.FVSafeMode.values()[tmpSafeMode];
        this.sessionId = in.readString();
        this.optionB = in.readByte() != 0;
    }

    public static final Parcelable.Creator<LivingComponent> CREATOR = new Parcelable.Creator<LivingComponent>() {
        @Override
        public LivingComponent createFromParcel(Parcel source) {
            return new LivingComponent(source);
        }

        @Override
        public LivingComponent[] newArray(int size) {
            return new LivingComponent[size];
        }
    };

    /**
     * 待检测的动作列表
     */
    public ArrayList<FVSdk.FVLivingType> livingTypes;
    /**
     * 待检测的动作总数
     */
    public int livingCount;
    /**
     * 是否启用预览模式
     */
    public boolean preview = false;

    public boolean lenient = false;

    /**
     * Starts as FVSafeHighMode. setSafeMode may set it to null, which survives the Parcel as -1.
     */
    public FVSdk.FVSafeMode safeMode = FVSdk.FVSafeMode.FVSafeHighMode;
    /**
     * 会话 ID
     */
    public String sessionId;

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public String getLabel() {
        // The label is the session id, so it is null until setSessionId is called.
        return this.sessionId;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    public FVSdk.FVSafeMode getSafeMode() {
        return safeMode;
    }

    public int getLivingCount() {
        return livingCount;
    }

    public ArrayList<FVSdk.FVLivingType> getLivingTypes() {
        return livingTypes;
    }

    public LivingComponent setPreview( boolean preview ) {
        this.preview = preview;
        return this;
    }

    public final boolean isPreview() {
        return preview;
    }

    /**
     * Recheck has no field of its own; it is kept in optionB and parcelled last.
     */
    public LivingComponent setRecheck(boolean recheck) {
        this.optionB = recheck;
        return this;
    }

    public boolean isRecheck() {
        return optionB;
    }

    public boolean isLenient() {
        return lenient;
    }

    public LivingComponent setSafeMode( FVSdk.FVSafeMode safeMode ) {
        this.safeMode = safeMode;
        return this;
    }

    public LivingComponent() {
    }

    public LivingComponent setSessionId( String sessionId ) {
        this.sessionId = sessionId;
        return this;
    }

    /**
     * The caller's list is assigned directly, so later changes to that list show through here.
     */
    public LivingComponent setLivingTypesAndCount( ArrayList<FVSdk.FVLivingType> livingTypes, int livingCount ) {
        this.livingTypes = livingTypes;
        this.livingCount = livingCount;

        // Clamps the count to the list size. For example, 3 types with count 5 leave livingCount
        // at 3, while count 2 stays 2. With a null list, the count is kept as given.
        if( livingTypes!=null && livingTypes.size()<livingCount ) {
            this.livingCount = livingTypes.size();
        }
        return this;
    }


}
