/*
 * Callback that receives a single Bitmap result.
 */
package auth.flow;

import android.graphics.Bitmap;

public interface BitmapCallback {

    void onBitmap(Bitmap bitmap);

}
