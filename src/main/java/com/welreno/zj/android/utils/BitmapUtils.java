/*
 * Loads an image file as a downscaled bitmap turned upright, and can write that bitmap to another
 * file compressed. decodeSampledBitmap first reads only the image bounds. It then asks
 * calculateInSampleSize for a power-of-two reduction, decodes at that reduction and rotates the
 * pixels by the EXIF orientation tag. saveBitmap runs the same decode and streams the result into
 * a destination file.
 */
package com.welreno.zj.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Returns the largest power of two that keeps both halved source dimensions at or above the
     * requested ones. For example, 4000x3000 with 1000x1000 requested gives halves of 2000x1500;
     * the loop doubles to 2 and stops there because 1500/2 falls below 1000, so the image decodes
     * at 2000x1500. options must already hold outWidth and outHeight from a bounds-only decode,
     * and both requested sizes are expected to be positive.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // An image that already fits in both dimensions keeps a sample size of 1; nothing is ever
        // scaled up.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Creates missing parent directories, decodes, then compresses with the given format and
     * quality, and returns a new File for the destination path.
     */
    public static File saveBitmap(File imgFile, int reqWidth, int reqHeight,
                                  Bitmap.CompressFormat compressFormat, int quality, String destinationPath) throws IOException {
        File file = new File(destinationPath);
        File fileParent = file.getParentFile();
        if (!fileParent.exists()) {
            fileParent.mkdirs();
        }

        FileOutputStream fileOutputStream = null;
        try {
            // The decode runs before the output stream opens, so a decode failure leaves the
            // destination file untouched.
            Bitmap bitmap = decodeSampledBitmap(imgFile, reqWidth, reqHeight);
            fileOutputStream = new FileOutputStream(destinationPath);
            bitmap.compress(compressFormat, quality, fileOutputStream);
        } finally {
            if (fileOutputStream != null) {
                fileOutputStream.flush();
                fileOutputStream.close();
            }
        }

        return new File(destinationPath);
    }

    public static Bitmap decodeSampledBitmap(File img, int reqWidth, int reqHeight)
            throws IOException {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // In bounds-only mode the decode fills outWidth and outHeight and returns no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(img.getAbsolutePath(), options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(img.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("Unable to decode image: " + img.getAbsolutePath());
        }
        ExifInterface exif = new ExifInterface(img.getAbsolutePath());
        // Only the three pure rotation values change the matrix; mirrored orientations and a
        // missing tag leave it as identity.
        int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        Matrix matrix = new Matrix();
        if (rotation == ExifInterface.ORIENTATION_ROTATE_90) {
            matrix.postRotate(90);
        } else if (rotation == ExifInterface.ORIENTATION_ROTATE_180) {
            matrix.postRotate(180);
        } else if (rotation == ExifInterface.ORIENTATION_ROTATE_270) {
            matrix.postRotate(270);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
