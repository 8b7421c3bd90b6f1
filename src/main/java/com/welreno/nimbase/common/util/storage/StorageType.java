package com.welreno.nimbase.common.util.storage;

/** Where a file of the app is kept; each type is a folder of the app's cache. */
public enum StorageType {
    TYPE_TEMP("temp");

    final String folder;

    StorageType(String folder) {
        this.folder = folder;
    }
}
