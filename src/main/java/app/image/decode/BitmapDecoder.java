/*
 * Contract for decoding a whole bitmap from a Uri, where an implementation may throw any
 * exception.
 */
package app.image.decode;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public interface BitmapDecoder {

    Bitmap decode(Context context, Uri uri) throws Exception;
}
