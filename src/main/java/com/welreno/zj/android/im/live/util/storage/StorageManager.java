/*
 * Keeps one process-wide root directory and derives every storage-type folder from it. init picks
 * the root, either a caller-supplied directory or a default under the app files path plus the
 * package name. prepareDirectories then creates one subfolder per StorageType and drops a .nomedia
 * marker in the root. buildPath joins the type folder and a file name, optionally blanking the
 * result when nothing of the expected kind exists there. The root is plain shared state, so calls
 * made before init see a null rootPath.
 */
package com.welreno.zj.android.im.live.util.storage;

import android.content.Context;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import app.util3.FileUtils;

public class StorageManager {

    public static String NOMEDIA_FILE_NAME = ".nomedia";

    public static StorageManager instance;
    public String rootPath = null;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized StorageManager getInstance() {
        if (instance == null) {
            instance = new StorageManager();
        }
        return instance;
    }

    public final void setDefaultRoot(Context context) {
        // Ends with a slash so type paths can be concatenated onto it.
        rootPath = FileUtils.Companion.getAppFilesPath() + "/" + context.getPackageName() + "/";
    }

    public final void createNoMediaFile(String directory) {
        String mediaFileName = directory + "/" + NOMEDIA_FILE_NAME;
        File noMediaFile = new File(mediaFileName);
        try {
            if (!noMediaFile.exists()) {
                noMediaFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final boolean ensureDirectory(String path) {
        File file = new File(path);
        boolean exist = file.exists();
        if (!exist) {
            exist = file.mkdirs();
        }
        return exist;
    }

    public final void prepareDirectories() {
        File file = new File(rootPath);
        // A plain file occupying the root name is removed so the directory tree can be created in
        // its place.
        if (file.exists() && !file.isDirectory()) {
            file.delete();
        }

        StorageType[] types = StorageType.values();
        boolean mediaDef = true;

        for (StorageType type : types) {
            // &= does not short-circuit, so every type directory is still attempted after one
            // fails; mediaDef ends true only if all of them exist.
            mediaDef &= ensureDirectory(rootPath + type.getStoragePath());
        }

        if (mediaDef) {
            // The marker in the root tells media scanners to skip it and the type folders beneath
            // it.
            createNoMediaFile(rootPath);
        }
    }

    public final String buildPath(String fileName, StorageType type, boolean isDir, boolean checkExist) {
        String directory = getTypePath(type);
        StringBuilder builder = new StringBuilder(directory);
        // No separator is inserted between the type folder and the name.
        if (!isDir) {
            builder.append(fileName);
        }

        String result = builder.toString();
        File file = new File(result);
        if (checkExist) {
            //empty path will be fetched
            if (!file.exists() || (isDir && !file.isDirectory() || (!isDir && file.isDirectory()))) {
                result = "";
            }
        }

        return result;
    }

    public final long getAvailableBytes(String path) {
        long size = 0;
        try {
            StatFs fs = new StatFs(path);
            long blockSize = fs.getBlockSize();
            long blocks = fs.getAvailableBlocks();
            // Free space is available blocks times block size; for example, 1,000 blocks of 4,096
            // bytes give 4,096,000.
            size = blocks * blockSize;
        } catch (Exception ex) {
            // A bad or missing path ends up here, and the method reports 0 bytes.
            ex.printStackTrace();
        }

        return size;
    }

    public void init(Context context, String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }

            // The supplied path is used only if it exists as something other than a regular file
            // after the mkdirs attempt.
            if (file.exists() && !file.isFile()) {
                rootPath = path;
                if (!path.endsWith("/")) {
                    rootPath += "/";
                }
            }
        }

        // rootPath survives earlier init calls, so the default applies only when no root was ever
        // set.
        if (TextUtils.isEmpty(rootPath)) {
            setDefaultRoot(context);
        }

        prepareDirectories();
    }

    public boolean isStorageAvailable() {
        String appFilesDir = FileUtils.Companion.getAppFilesPath();
        // A root under the app files path counts as available only while external storage is
        // mounted; any other root is treated as available.
        if (rootPath.startsWith(appFilesDir)) {
            return FileUtils.Companion.isExternalStorageMounted();
        }

        return true;
    }

    public long getRootAvailableBytes() {
        return getAvailableBytes(rootPath);
    }

    public String getTypePath(StorageType type) {
        return rootPath + type.getStoragePath();
    }

    public String getPath(String fileName, StorageType type) {
        return buildPath(fileName, type, false, false);
    }

    public String getExistingPath(String fileName, StorageType type) {
        // Null or empty names return "" without touching the file system.
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        return buildPath(fileName, type, false, true);
    }
}
