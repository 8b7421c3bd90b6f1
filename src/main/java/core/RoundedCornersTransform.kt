/*
 * A Glide bitmap transformation that rounds the corners with a pixel radius computed once from dp.
 * The radius is also part of the disk cache key, equals and hashCode, so images with different
 * radii are cached apart and those with the same radius share results.
 */
package core

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Rounds the image corners by radiusDp (in dp, converted with the context's density).
 */
class RoundedCornersTransform(context: Context, radiusDp: Int) : BitmapTransformation() {
    /**
     * Adding 0.5 rounds to the nearest pixel: 3dp at density 2.75 is 8.25 + 0.5, which gives 8.
     */
    private val radius = (radiusDp * context.resources.displayMetrics.density + 0.5f).toInt()

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, radius)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("core.RoundedCornersTransform$radius".toByteArray())
    }

    override fun equals(other: Any?) = other is RoundedCornersTransform && other.radius == radius

    override fun hashCode() = radius
}
