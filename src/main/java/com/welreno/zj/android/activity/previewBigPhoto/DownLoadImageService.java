/*
 * Downloads an image by URL through Glide, saves it as a JPEG under the app's image storage
 * folder, asks the media scanner to index it, and reports the result to a callback. run() blocks
 * on Glide's future, so it belongs on a background thread. saveImageToGallery sets currentFile,
 * which run() checks in its finally block to choose between the success and failure callbacks.
 */
package com.welreno.zj.android.activity.previewBigPhoto;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.welreno.common.view.glide.GlideApp;
import com.welreno.zj.android.utils.FileUtil;
import com.welreno.zj.android.utils.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class DownLoadImageService implements Runnable {

    private Context context;
    private ImageDownLoadCallBack callBack;
    private String url;
    /**
     * Set only by saveImageToGallery, so it is null until a bitmap has been saved.
     */
    private File currentFile;

    public DownLoadImageService(Context context, String url, ImageDownLoadCallBack callBack) {
        this.url = url;
        this.callBack = callBack;
        this.context = context;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            // Integer.MIN_VALUE for both sizes is Glide's original-size value, so the bitmap is
            // not scaled down.
            bitmap = GlideApp.with(context)
                    .asBitmap()
                    .load(url)
                    .into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();

            if (bitmap != null){
                //保存图片到相册
                saveImageToGallery(context,bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            // Success needs both a decoded bitmap and a file on disk; a failed write leaves the
            // file missing and reports failure instead.
            if (bitmap != null && currentFile.exists()){
                callBack.onDownLoadSuccess(bitmap);
            }else {
                callBack.onDownLoadFailed();
            }
        }

    }

    public void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(FileUtil.getImageStorageDirectory(), "trend");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        // The file name is derived from the URL, so downloading the same URL again overwrites the
        // same file.
        String fileName = StringUtils.toSafeFileName(url);
        currentFile = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(currentFile);
            // Quality 100 is the highest JPEG setting, and the image is written as JPEG whatever
            // format the source had.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // 发送至相册
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(currentFile.getPath()))));
    }

    public interface ImageDownLoadCallBack {
        void onDownLoadSuccess(Bitmap bitmap);

        void onDownLoadFailed();

        void onDownLoadSuccess(File file);
    }

}
