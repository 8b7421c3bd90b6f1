package com.welreno.nimbase.common.media.picker.model;

import java.io.Serializable;

/** A picked photo: its file path and the same path as a "file://" URI. */
public class PhotoInfo implements Serializable {
    private String absolutePath;
    private String filePath;

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
