/*
 * Handles DownloadManager broadcasts. When a download completes, it reads the download's local URI
 * and keeps only the last path segment as the file name. It then asks AppUpdater.ApkInstaller to
 * install the file with that name from the app's own "download" directory. A notification-click
 * broadcast is recognised, but only the clicked ids are read.
 */
package com.welreno.zj.android.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.welreno.zj.android.utils.AppUpdater;
import com.welreno.zj.android.utils.FileStorageUtils;

import app.util3.Logger;

public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The id is logged with -1 as the missing-value default, while the query below falls back
        // to 0.
        Logger.log("=====", "下载的IDonReceive: " + intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1l));

        //获取下载管理器
        DownloadManager downManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        //查看下载是否完成
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            DownloadManager.Query query = new DownloadManager.Query();
            // The query is limited to the single download id carried by the completion broadcast,
            // so at most one row is expected.
            query.setFilterById(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
            Cursor c = downManager.query(query);
            if(c.moveToFirst()) {
                // The local URI column is read only when a row exists; a null value skips
                // installation.
                String uri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                if(uri != null) {
                    Logger.log("=====","下载完成的文件名为：" + uri);
                    try {
                        String[] pathParts = uri.split("\\/");
                        String fileName_ = pathParts[pathParts.length-1];
                        String dir = FileStorageUtils.getOrCreateDir("download");
                        AppUpdater.ApkInstaller.installApk(dir+"/"+fileName_,context);
                    } catch (Exception e) {
                        // Directory or installer failures are only printed, so the broadcast
                        // completes without installing.
                        e.printStackTrace();
                    }
                }
            }
            // The cursor is closed whether or not a row was found.
            c.close();
            return;
        }else if(DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())){
            long[] extraID = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
        }
    }
}
