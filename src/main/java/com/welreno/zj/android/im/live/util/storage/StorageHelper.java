/*
 * Static shortcuts over the StorageManager singleton for locating per-type storage directories and
 * files, checking free space and spotting video file names. init must run first, since the other
 * manager-backed calls read the root path it sets. The path helpers all funnel into
 * StorageManager.buildPath, and ensureFilePath also creates missing parent directories.
 */
package com.welreno.zj.android.im.live.util.storage;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import app.util3.FileUtils;

public class StorageHelper {

    /**
     * Binary units: MB is 1,048,576 bytes, so SIZE_100_MB is 104,857,600 and SIZE_20_MB is
     * 20,971,520.
     */
    public static final long KB = 1024;
    public static final long MB = KB * KB;
    public static final long SIZE_100_MB = 100 * MB;
    public static final long SIZE_20_MB = 20 * MB;

    public static String getNimDir() {
        // A directory under the pictures location, ending with a slash so file names can be
        // appended directly.
        return FileUtils.Companion.getPicturesDir().getAbsolutePath() + "/nim/";
    }

    public static void init(Context context, String path) {
        StorageManager.getInstance().init(context, path);
    }

    public static String ensureFilePath(Context context, String fileName, StorageType type, boolean isCreate) {
        String path = StorageManager.getInstance().getPath(fileName, type);
        // An empty path from the manager is turned into null for callers.
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File file = new File(path);
        File directory = file.getParentFile();
        // mkdirs builds every missing level, for example the type folder under a freshly created
        // root.
        if (directory != null && !directory.exists()) {
            directory.mkdirs();
        }

        return path;
    }

    public static boolean hasEnoughSpace(Context context, StorageType type, boolean isToast) {
        if (!StorageManager.getInstance().isStorageAvailable()) {
            return false;
        }

        // The root volume's free bytes must reach the type's minimum. Because getAvailableBytes
        // yields 0 on failure, an unreadable volume passes only when that minimum is 0.
        return StorageManager.getInstance().getRootAvailableBytes() >= type.getStorageMinSize();
    }

    public static boolean isVideoFile(String filename) {
        // The check ignores case, so "CLIP.MP4" counts; filename must not be null.
        return filename.toLowerCase().endsWith(".3gp") || filename.toLowerCase().endsWith(".mp4");
    }

    public static String getTypeDir(StorageType type) {
        return StorageManager.getInstance().getTypePath(type);
    }

    public static String getFilePath(String fileName, StorageType type) {
        return ensureFilePath(null, fileName, type, false);
    }

    /**
     * Returns "" if the file is absent or is a directory, or if the name is empty.
     */
    public static String getExistingPath(String path, StorageType type) {
        return StorageManager.getInstance().getExistingPath(path, type);
    }

    public static String createFilePath(Context context, String fileName, StorageType type) {
        return ensureFilePath(context, fileName, type, true);
    }

    public static boolean isStorageAvailable() {
        return StorageManager.getInstance().isStorageAvailable();
    }
}
