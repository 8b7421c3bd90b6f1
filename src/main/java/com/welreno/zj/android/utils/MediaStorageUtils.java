package com.welreno.zj.android.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import app.util3.BitmapSaver;
import app.util3.FileUriUtils;
import app.util3.FileUtils;

/** Paths on shared storage: the storage root, the app's folders under it, and file URIs. */
public class MediaStorageUtils {
    /** The external storage root when mounted, otherwise the app's files folder. */
    public static String getRootPath() {
        return FileUtils.isExternalStorageMounted()
                ? Environment.getExternalStorageDirectory().getPath() : FileUtils.getFilesDirectory().getPath();
    }

    /** The app folder of that name (created when missing), as a path. */
    public static String getOrCreateDir(String name) {
        File dir = new File(FileUtils.getRootDir(), name);
        dir.mkdirs();
        return dir.getPath();
    }

    public static String getAlbumPath() {
        return FileUtils.getPicturesDir().getPath();
    }

    public static Uri getImageUriFromFile(Context context, File file) {
        return BitmapSaver.getUriForFile(context, file);
    }

    public static String getPathFromUri(Context context, Uri uri) {
        return FileUriUtils.getPathFromUri(context, uri);
    }
}
