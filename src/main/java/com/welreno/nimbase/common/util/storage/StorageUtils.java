package com.welreno.nimbase.common.util.storage;

import java.io.File;

import app.util3.AppContext;

/** Paths for the app's own files, by storage type; the type's folder is made when needed. */
public class StorageUtils {
    public static String getWritePath(String fileName, StorageType type) {
        File dir = new File(AppContext.getContext().getCacheDir(), type.folder);
        dir.mkdirs();
        return new File(dir, fileName).getAbsolutePath();
    }

    public static String getFilePath(String fileName, StorageType type) {
        return getWritePath(fileName, type);
    }
}
