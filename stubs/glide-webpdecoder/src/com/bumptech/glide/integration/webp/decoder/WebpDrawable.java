// Stand-in for GlideWebpDecoder (not served; native libwebp): a WebP image held as its first frame. No decoder is
// registered here, so Glide loads WebP files through its own bitmap path.
package com.bumptech.glide.integration.webp.decoder;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class WebpDrawable extends BitmapDrawable {
    public WebpDrawable(Resources res, Bitmap firstFrame) {
        super(res, firstFrame);
    }

    public Bitmap getFirstFrame() {
        return getBitmap();
    }
}
