// Stand-in for XUpdate (com.github.xuexiang:XUpdate, not served): a file download's progress.
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {
    void onStart();

    /** progress is a fraction of total (0 to 1). */
    void onProgress(float progress, long total);

    /** True lets the library install the file (it then opens the system installer). */
    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
