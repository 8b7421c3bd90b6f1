package com.welreno.zj.android.utils;

import android.os.Environment;
import android.os.StatFs;

import app.util3.FileUtils;

/** Storage checks before a download, and the app's download folders. */
public class FileStorageUtils {
    public static boolean isStorageMounted() {
        return FileUtils.isExternalStorageMounted();
    }

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Free space of the app's storage folder in megabytes. */
    public static long getAvailableSpaceMb() {
        StatFs stat = new StatFs(FileUtils.getRootDir().getPath());
        return stat.getAvailableBytes() / (1024 * 1024);
    }

    public static String getOrCreateDir(String name) {
        return MediaStorageUtils.getOrCreateDir(name);
    }
}
