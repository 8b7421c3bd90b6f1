// Stand-in for the NetEase NIM SDK (not served; native code): attachment backed by a local file.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class FileAttachment implements MsgAttachment {
    private final String path;
    private final long size;
    private final String displayName;
    private final String extension;

    public FileAttachment(File file, String displayName) {
        this.path = file == null ? null : file.getAbsolutePath();
        this.size = file == null ? 0 : file.length();
        this.displayName = displayName;
        String name = file == null ? "" : file.getName();
        int dot = name.lastIndexOf(46);
        this.extension = dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    public String getPath() {
        return path;
    }

    /** No thumbnails are made; callers fall back to the file itself. */
    public String getThumbPath() {
        return null;
    }

    public String getExtension() {
        return extension;
    }

    @Override
    public String toJson(boolean send) {
        try {
            return new JSONObject().put("path", path).put("size", size).put("name", displayName).put("ext", extension).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
