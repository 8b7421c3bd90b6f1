/*
 * Carries settings for a video liveness step: quality level, liveness level, action count and
 * timeout, each defaulting to 2, plus a session ID and a recorded video file string. Setters
 * return this, so calls can be chained on one object, and the object is passed as a Parcelable.
 */
package com.lorritor.component;

import android.os.Parcel;
import android.os.Parcelable;

import base.ComponentBase;

/**
 * 视频活体检测组件
 */
public class VideoFaceComponent extends ComponentBase implements Parcelable {

    /**
     * These defaults apply to objects built with the no-arg constructor. An object rebuilt from a
     * Parcel takes the written values instead.
     */
    public int qualityLevel = 2;//视频质量等级
    public String sessionId;
    public String videoFile;//视频文件
    public int livenessLevel = 2;//活体等级
    public int actionCount = 2;//验证动作个数
    public int timeout = 2;//超时时间


    /**
     * Always reports false, whatever fields have been set.
     */
    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public int getType() {
        return 14;
    }

    public int getQualityLevel() {
        return qualityLevel;
    }

    public int getTimeout() {
        return timeout;
    }


    @Override
    public String getSessionId() {
        return sessionId;
    }

    public String getVideoFile() {
        return videoFile;
    }

    public int getActionCount() {
        return actionCount;
    }

    public int getLivenessLevel() {
        return livenessLevel;
    }

    /**
     * 视频质量等级
     */
    public VideoFaceComponent setQualityLevel(int qualityLevel) {
        this.qualityLevel = qualityLevel;
        return this;
    }

    public VideoFaceComponent setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    /**
     * 设置会话ID
     */
    public VideoFaceComponent setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    /**
     * 设置录制视频文件
     */
    public VideoFaceComponent setVideoFile(String videoFile) {
        this.videoFile = videoFile;
        return this;
    }

    public VideoFaceComponent setActionCount(int actionCount) {
        this.actionCount = actionCount;
        return this;
    }

    /**
     * 设置活体等级
     */
    public VideoFaceComponent setLivenessLevel(int livenessLevel) {
        this.livenessLevel = livenessLevel;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the two strings first, then the four ints in the order quality, liveness, action
     * count, timeout, which differs from the order the fields are declared in.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sessionId);
        dest.writeString(this.videoFile);
        dest.writeInt(this.qualityLevel);
        dest.writeInt(this.livenessLevel);
        dest.writeInt(this.actionCount);
        dest.writeInt(this.timeout);
    }


    public VideoFaceComponent() {
    }

    /**
     * Must read in exactly the order writeToParcel wrote. For example, swapping the qualityLevel
     * and livenessLevel reads would silently exchange their values.
     */
    public VideoFaceComponent(Parcel in) {
        this.sessionId = in.readString();
        this.videoFile = in.readString();
        this.qualityLevel = in.readInt();
        this.livenessLevel = in.readInt();
        this.actionCount = in.readInt();
        this.timeout = in.readInt();
    }

    public static final Creator<VideoFaceComponent> CREATOR = new Creator<VideoFaceComponent>() {
        @Override
        public VideoFaceComponent createFromParcel(Parcel source) {
            return new VideoFaceComponent(source);
        }

        @Override
        public VideoFaceComponent[] newArray(int size) {
            return new VideoFaceComponent[size];
        }
    };


}
