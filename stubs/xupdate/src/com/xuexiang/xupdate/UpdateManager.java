// Stand-in for XUpdate (com.github.xuexiang:XUpdate, not served): checks the update url and downloads
// files through the registered IUpdateHttpService, then hands them to the installer. The library's own prompt is not stood in.
package com.xuexiang.xupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;
import java.util.HashMap;

public class UpdateManager {
    private static final String TAG = "XUpdate";
    /** The url of the download under way, so a later manager can cancel it. */
    private static String downloading;

    private final Context context;
    private final String updateUrl;
    private final String apkCacheDir;
    private final boolean supportBackgroundUpdate;

    UpdateManager(Builder builder) {
        context = builder.context;
        updateUrl = builder.updateUrl;
        apkCacheDir = builder.apkCacheDir;
        supportBackgroundUpdate = builder.supportBackgroundUpdate;
    }

    /** Asks the update url for the version information; the answer is logged (no prompt here). */
    public void update() {
        IUpdateHttpService service = XUpdate.get().httpService;
        if (service == null || updateUrl == null || updateUrl.isEmpty()) {
            Log.w(TAG, "update: no http service or update url");
            return;
        }
        service.asyncGet(updateUrl, new HashMap<>(), new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(String result) {
                Log.i(TAG, "update check of " + updateUrl + " (background " + supportBackgroundUpdate + "): " + result);
            }

            @Override
            public void onError(Throwable throwable) {
                Log.w(TAG, "update check failed: " + updateUrl, throwable);
            }
        });
    }

    /** Downloads the file into the apk cache dir (the app's cache dir by default). */
    public void download(String downloadUrl, OnFileDownloadListener listener) {
        IUpdateHttpService service = XUpdate.get().httpService;
        if (service == null) {
            if (listener != null) listener.onError(new IllegalStateException("no IUpdateHttpService set"));
            return;
        }
        String dir = apkCacheDir != null ? apkCacheDir : new File(context.getCacheDir(), "xupdate").getPath();
        String name = Uri.parse(downloadUrl).getLastPathSegment();
        downloading = downloadUrl;
        service.download(downloadUrl, dir, name == null ? "update.apk" : name, new IUpdateHttpService.DownloadCallback() {
            @Override
            public void onStart() {
                if (listener != null) listener.onStart();
            }

            @Override
            public void onProgress(float progress, long total) {
                if (listener != null) listener.onProgress(progress, total);
            }

            @Override
            public void onSuccess(File file) {
                downloading = null;
                // As in the library: true from onCompleted lets it install the package.
                if (listener == null || listener.onCompleted(file)) install(file);
            }

            @Override
            public void onError(Throwable throwable) {
                downloading = null;
                if (listener != null) listener.onError(throwable);
            }
        });
    }

    /** Hands the downloaded package to the system installer. */
    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    public void cancelDownload() {
        IUpdateHttpService service = XUpdate.get().httpService;
        if (service != null && downloading != null) service.cancelDownload(downloading);
        downloading = null;
    }

    public static class Builder {
        final Context context;
        String updateUrl;
        String apkCacheDir;
        boolean supportBackgroundUpdate;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder apkCacheDir(String apkCacheDir) {
            this.apkCacheDir = apkCacheDir;
            return this;
        }

        public Builder supportBackgroundUpdate(boolean support) {
            supportBackgroundUpdate = support;
            return this;
        }

        public UpdateManager build() {
            return new UpdateManager(this);
        }

        public void update() {
            build().update();
        }
    }
}
