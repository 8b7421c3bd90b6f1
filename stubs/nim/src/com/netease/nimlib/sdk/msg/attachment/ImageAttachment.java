// Stand-in for the NetEase NIM SDK (not served; native code): image file attachment with its pixel size.
package com.netease.nimlib.sdk.msg.attachment;

import android.graphics.BitmapFactory;

import java.io.File;

public class ImageAttachment extends FileAttachment {
    private final int width;
    private final int height;

    public ImageAttachment(File file, String displayName) {
        super(file, displayName);
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        if (file != null) {
            BitmapFactory.decodeFile(file.getAbsolutePath(), o);
        }
        width = Math.max(o.outWidth, 0);
        height = Math.max(o.outHeight, 0);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
