/*
 * Loads url into imageView through Glide with a circle crop. The same placeholder resource shows
 * while loading and replaces the image if the load fails.
 */
package com.tencent.cloud.tuikit.roomkit.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads avatars of the room kit.
 */
public class ImageLoader {
    public static void loadCircleImage(Context context, ImageView imageView, String url, int placeholderResId) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()
                .placeholder(placeholderResId).error(placeholderResId)).into(imageView);
    }
}
