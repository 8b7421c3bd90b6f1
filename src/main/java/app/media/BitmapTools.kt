/*
 * Loads an image path or url into a Bitmap through Glide and passes it to a one-method listener.
 */
package app.media

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads a cover image as a bitmap; the listener hears only of a successful load.
 */
object BitmapTools {
    interface OnCoverLoadListener {
        fun onComplete(bitmap: Bitmap)
    }

    fun loadCover(path: String, listener: OnCoverLoadListener) {
        // Bound to the application context, so the load is not cancelled when a screen closes.
        Glide.with(Utils.getApp()).asBitmap().load(path).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                listener.onComplete(resource)
            }

            // No view holds the bitmap, so there is nothing to release; a failed load calls
            // nothing.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}
