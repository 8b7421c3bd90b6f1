// Stand-in for the NetEase NIM SDK (not served; native code): voice file attachment with its length.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

public class AudioAttachment extends FileAttachment {
    private final long duration;

    public AudioAttachment(File file, long duration) {
        super(file, file == null ? null : file.getName());
        this.duration = duration;
    }

    /** Length in ms. */
    public long getDuration() {
        return duration;
    }
}
