/*
 * Delegates the storage check to FileStorageUtils and the folder path to FileUtil.
 */
package com.welreno.zj.android.utils;

public class FileUtil2 {
    public static boolean ExistSDCard() {
        return FileStorageUtils.isStorageMounted();
    }

    public static String getLocalStorePath(String path) {
        return FileUtil.getLocalStorePath(path);
    }
}
