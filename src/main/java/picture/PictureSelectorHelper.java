/*
 * Opens the PictureSelector gallery or camera for images only. When asked to compress, it sets the
 * JPEG engine below as the selector's compress engine. That engine decodes each picked URI, writes
 * it as a quality-80 JPEG into the app cache, and reports the new path against the source URI
 * string.
 */
package picture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import engine.GlideEngine;

/** Picks images from the gallery or takes a photo with the picture selector; the album, chat and H5 use it. */
public class PictureSelectorHelper {
    /**
     * JPEG quality on the 0 to 100 scale that Bitmap.compress takes; lower values give smaller
     * files.
     */
    private static final int COMPRESS_QUALITY = 80;

    public static void openGallery(FragmentActivity activity, int maxSelectNum, boolean isGif, boolean isDisplayCamera,
                                   boolean isCompress, OnResultCallbackListener<LocalMedia> listener) {
        com.luck.picture.lib.basic.PictureSelectionModel model = PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(maxSelectNum)
                .isGif(isGif)
                .isDisplayCamera(isDisplayCamera);
        // Compression is opt-in: the engine is attached only when isCompress is true.
        if (isCompress) model.setCompressEngine(JPEG_COMPRESS);
        model.forResult(listener);
    }

    public static void openCamera(FragmentActivity activity, boolean isCameraRotateImage, boolean isCompress,
                                  OnResultCallbackListener<LocalMedia> listener) {
        com.luck.picture.lib.basic.PictureSelectionCameraModel model = PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofImage())
                .isCameraRotateImage(isCameraRotateImage);
        // Same opt-in as the gallery: the camera result is compressed only when isCompress is
        // true.
        if (isCompress) model.setCompressEngine(JPEG_COMPRESS);
        model.forResult(listener);
    }

    /** Re-encodes each picked image as a JPEG in the cache; an image that fails keeps its original (null path). */
    private static final CompressFileEngine JPEG_COMPRESS = (context, sources, call) -> {
        for (Uri uri : sources) {
            // Each source gets exactly one callback, keyed by its URI string and sent in the order
            // the selector gave.
            call.onCallback(uri.toString(), compress(context, uri));
        }
    };

    private static String compress(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) return null;
            // The millisecond time plus the URI's hash keeps apart the names of images compressed
            // in one batch.
            File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + uri.hashCode() + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                // The inner try closes the output stream before the path is returned, so the file
                // is fully written by then.
                bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, os);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            // Any failure, such as an unreadable URI or a write error, yields null instead of
            // throwing into the selector; an undecodable image returns null above.
            return null;
        }
    }
}
