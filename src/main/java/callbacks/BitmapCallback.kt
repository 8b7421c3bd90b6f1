/*
 * Callback that hands a single Bitmap to whoever implements it.
 */
package callbacks

import android.graphics.Bitmap

interface BitmapCallback {
    fun onBitmapReceived(bitmap: Bitmap)
}
