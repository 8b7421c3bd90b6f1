package com.welreno.zj.android.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import app.util3.BitmapSaver;
import app.util3.FileUtils;

/** The app's storage folders, including the one for the cropped head picture. */
public class FileUtil {
    public static String getSDDirectory() {
        return MediaStorageUtils.getRootPath();
    }

    /** The app folder under that relative path (created when missing), ending with a separator. */
    public static String getLocalStorePath(String path) {
        return MediaStorageUtils.getOrCreateDir(path) + File.separator;
    }

    public static String getImageStorageDirectory() {
        return MediaStorageUtils.getAlbumPath();
    }

    public static String getHeadDir() {
        return getLocalStorePath("img/head_head/");
    }

    public static String getHeadPath() {
        return getHeadDir() + "head.jpg";
    }

    public static Uri getImageContentUri(Context context, File file) {
        return BitmapSaver.getUriForFile(context, file);
    }

    /** Deletes the file, or the folder with everything in it. */
    public static void deleteAllFiles(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteAllFiles(child);
        file.delete();
    }
}
