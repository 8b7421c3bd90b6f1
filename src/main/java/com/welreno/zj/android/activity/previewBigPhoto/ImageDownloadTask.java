/*
 * Fetches the image at url as a Bitmap when run, writes it as a JPEG into a "trend" folder under
 * the album path, and asks the media scanner to index the file. It then reports the result through
 * DownloadCallback. run drives the whole flow; saveBitmap sets outputFile, which run reads
 * afterwards to choose between onLoaded and onFail.
 */
package com.welreno.zj.android.activity.previewBigPhoto;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.welreno.zj.android.utils.MediaStorageUtils;
import com.welreno.zj.android.utils.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import imageloader.ImageLoader;

public class ImageDownloadTask implements Runnable {
    public String url;
    /**
     * Set only by saveBitmap, so it stays null until a bitmap has been fetched.
     */
    public File outputFile;
    public Context context;
    public DownloadCallback callback;

    public ImageDownloadTask(Context context, String url, DownloadCallback callback) {
        this.url = url;
        this.callback = callback;
        this.context = context;
    }


    /**
     * The file name comes from url through toSafeFileName, so fetching the same url again writes
     * over the earlier file. Write errors are only printed, and the scan broadcast is still sent.
     */
    public void saveBitmap(Context mContext, Bitmap bitmap) {

        File dir = new File(MediaStorageUtils.getAlbumPath(), "trend");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        String photoName = StringUtils.toSafeFileName(url);
        outputFile = new File(dir, photoName);


        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(outputFile);
            // Quality 100 is the highest value compress accepts on its 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Intent localIntent = new Intent(
                "android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        localIntent.setData(Uri.fromFile(new File(outputFile.getPath())));
        mContext.sendBroadcast(localIntent);


    }

    @Override
    public void run() {
        Bitmap bitmap = null;

        try {
            // Integer.MIN_VALUE for both sizes requests the original image size
            bitmap = ImageLoader.with(context).asBitmap().load(url).into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();

            if (bitmap != null) {
                saveBitmap(context, bitmap);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // bitmap is checked first, so outputFile is never read while it is still null.
            // onLoaded needs both a fetched bitmap and a file on disk.
            if (bitmap != null && outputFile.exists()) {
                callback.onLoaded(bitmap);
            } else {
                callback.onFail();
            }
        }
    }

    public static interface DownloadCallback {
        void onFail();

        void onSaved(File f);

        void onLoaded(Bitmap b);

    }
}
