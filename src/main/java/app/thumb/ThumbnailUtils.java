/*
 * Loads an image path into an ImageView through Glide with centre crop, a fallback drawable and
 * rotation taken from a separate source file.
 */
package app.thumb;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.chat.ChatManager;

public class ThumbnailUtils {
    /**
     * warmUp and release do nothing, so callers may invoke them in any order.
     */
    public static void warmUp() {
        // No-op
    }

    public static void release() {
        // No-op
    }

    public static void applyThumbnail(String path, String sourceFile, ImageView image, int defaultResId) {
        // Disk caching is off, so each call decodes again. defaultResId serves as both placeholder
        // and error image, and rotation follows sourceFile, not the loaded path.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(defaultResId)
                .error(defaultResId)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new RotateTransformation(ChatManager.getContext(), sourceFile));
        Glide.with(ChatManager.getContext())
                .asBitmap()
                .load(path)
                .apply(options)
                .into(image);
    }
}
