/*
 * Glide bitmap transformation that rotates each decoded bitmap through BitmapRotator, based on a
 * file path, and keys its disk cache entry by that path.
 */
package app.thumb;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

import app.bitmap.BitmapRotator;

public class RotateTransformation extends BitmapTransformation {

    public String path;

    public RotateTransformation(Context context, String path) {
        this.path = path;
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The target width and height are ignored, so the output size comes from BitmapRotator
        // alone.
        return BitmapRotator.rotateBitmap(toTransform, path);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(buildCacheKey().getBytes());
    }

    /**
     * The key depends only on the path's hashCode, so path must not be null. For example, two
     * instances built with the same path give equal keys.
     */
    public String buildCacheKey() {
        return "rotate_" + path.hashCode();
    }
}
