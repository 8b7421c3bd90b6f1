// Stand-in for the Umeng share SDK (not served; needs the WeChat/QQ apps and vendor servers): an image from a URL or a bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {
    public enum CompressStyle { SCALE, QUALITY }

    private Bitmap bitmap;
    private CompressStyle compressStyle = CompressStyle.SCALE;

    public UMImage(Context context, String imageUrl) {
        url = imageUrl;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public CompressStyle getCompressStyle() {
        return compressStyle;
    }

    public void setCompressStyle(CompressStyle style) {
        compressStyle = style;
    }
}
