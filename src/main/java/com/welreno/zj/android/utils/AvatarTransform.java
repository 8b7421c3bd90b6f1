/*
 * Glide transformation that circle-crops a bitmap to the requested size, taking the output bitmap
 * from Glide's pool. All instances count as equal and write the same cache key, so Glide caches
 * one result per image for all of them.
 */
package com.welreno.zj.android.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Glide transformation that shows an avatar as a circle. */
public class AvatarTransform extends BitmapTransformation {
    private static final byte[] ID = "com.welreno.zj.android.utils.AvatarTransform".getBytes(StandardCharsets.UTF_8);

    /**
     * The context is not used.
     */
    public AvatarTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The class-name bytes form the disk cache key; changing them makes earlier cached results
        // miss.
        messageDigest.update(ID);
    }

    @Override
    public boolean equals(Object o) {
        // Matches hashCode below, which is the same for every instance.
        return o instanceof AvatarTransform;
    }

    @Override
    public int hashCode() {
        return AvatarTransform.class.hashCode();
    }
}
