/*
 * Contract for decoding rectangular regions of an image: init opens the Uri and returns a Point,
 * isReady reports readiness, decodeRegion decodes at a sample size, and recycle releases it.
 */
package app.image.decode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

public interface RegionDecoder {

    Point init(Context context, Uri uri) throws Exception;

    boolean isReady();

    Bitmap decodeRegion(Rect rect, int sampleSize);

    void recycle();
}
