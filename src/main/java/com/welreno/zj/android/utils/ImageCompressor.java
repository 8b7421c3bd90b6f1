/*
 * Shrinks image files to fit within a maximum width and height, returning either a Bitmap or a
 * re-encoded file written under a destination directory. The public fields hold the settings and
 * are read when each compress call runs, so the chaining setters must be called first to affect
 * it. BitmapUtils does the actual decoding, sampling and writing.
 */
package com.welreno.zj.android.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;

import app.util3.FileUtils;

public class ImageCompressor {

    public int maxWidth = 1200;
    public int maxHeight = 1200;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    public int quality = 80;
    public String destinationDirectory;

    public ImageCompressor(Context context) {
        // The default destination is an images subfolder of the root directory that FileUtils
        // reports.
        destinationDirectory = FileUtils.Companion.getRootDir().getPath() + File.separator + "images";
    }

    public Bitmap compressToBitmap(File imageFile) throws IOException {
        return BitmapUtils.decodeSampledBitmap(imageFile, maxWidth, maxHeight);
    }

    public File compressFile(File imageFile) throws IOException {
        // Passes the source file's own name, so the output gets the same name inside
        // destinationDirectory.
        return compressFileTo(imageFile, imageFile.getName());
    }


    public File compressFileTo(File imageFile, String destName) throws IOException {
        // The target path is destinationDirectory plus the separator plus destName, so destName
        // should be a bare file name rather than a path.
        return BitmapUtils.saveBitmap(imageFile,
                maxWidth, maxHeight, compressFormat, quality,
                destinationDirectory + File.separator + destName);
    }


    public ImageCompressor setCompressFormat(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
        return this;
    }

    public ImageCompressor setDestinationDirectory(String destinationDirectory) {
        this.destinationDirectory = destinationDirectory;
        return this;
    }

    public ImageCompressor setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public ImageCompressor setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public ImageCompressor setQuality(int quality) {
        this.quality = quality;
        return this;
    }

}
