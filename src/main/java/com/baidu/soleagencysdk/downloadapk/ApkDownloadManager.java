/*
 * Runs the APK download through the system DownloadManager and keeps a single current task, whose
 * listener receives progress, completion and install events. A Handler polls the download row
 * every 300 ms and forwards the byte counts until completion is reported, which stops the polling.
 * Callbacks from CompleteReceiver are matched to the task by download id, or by the file name,
 * which also serves as the package name.
 */
package com.baidu.soleagencysdk.downloadapk;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import com.baidu.soleagencysdk.util.DirUtils;
import com.baidu.soleagencysdk.util.StoragePaths;
import com.eldario.net.AppServer;

import java.io.File;

public class ApkDownloadManager {
    private static final String DOWNLOAD_DIR = "soleagency/downloadapp";
    private DownloadManager downloadManager;
    private Handler handler;
    private DownloadTask task;

    /**
     * The holder class gives a single instance that is created lazily. The Handler built in the
     * constructor binds to the looper of the thread that first calls getInstance, so that thread
     * needs one.
     */
    private static class InstanceHolder {
        private static ApkDownloadManager INSTANCE = new ApkDownloadManager();
    }

    private class DownloadTask {
        public long downloadId;
        public String fileName;
        public String filePath;
        public CompleteReceiver.DownloadListener listener;
    }

    private ApkDownloadManager() {
        handler = new Handler();
    }

    public static ApkDownloadManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Without usable external storage, or if the folder cannot be ensured, no destination is set
     * and DownloadManager picks its default location. A new call replaces task, so only the latest
     * download is matched later.
     */
    public void startDownload(Context context, String url, String fileName, CompleteReceiver.DownloadListener listener) {
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(AppServer.rewrite(url)));
        if (StoragePaths.isExternalStorageAvailable()) {
            final File downloadDir = Environment.getExternalStoragePublicDirectory(DOWNLOAD_DIR);

            if (DirUtils.ensureDir(downloadDir)) {
                DirUtils.deleteFile(downloadDir, fileName, "apk");
                request.setDestinationInExternalPublicDir(DOWNLOAD_DIR, fileName + ".apk");
            }
        }
        // 可显示出现在系统的download列表
        request.setVisibleInDownloadsUi(true);
        request.setTitle("百度手机助手");

        //start download
        long downloadId = downloadManager.enqueue(request);
        task = new DownloadTask();
        task.downloadId = downloadId;
        task.fileName = fileName;
        task.listener = listener;

        handler.postDelayed(progressRunnable, 300);
    }

    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Polling stops once no task exists; otherwise it reschedules itself after each
            // refresh.
            if(task == null)
                return;

            refreshProgress();
            handler.postDelayed(progressRunnable, 300);
        }
    };

    public void updateProgress(long downloadId, int[] bytesProgress) {
        if (task == null || task.downloadId != downloadId || task.listener == null)
            return;

        if (bytesProgress != null && bytesProgress.length >= 2) {
            task.listener.onProgress(bytesProgress[0], bytesProgress[1]);
        }
    }

    /**
     * Returns false for downloads other than the current task, which tells CompleteReceiver not to
     * open an installer for them.
     */
    public boolean onDownloadComplete(long downloadId, String uri) {
        if(task == null || task.downloadId!=downloadId ||task.listener == null)
            return false;

        handler.removeCallbacks(progressRunnable);
        task.filePath = uri;
        task.listener.onComplete(null, uri);
        return true;
    }

    /**
     * Matches the installed package against the task's file name. The listener's onFailed then
     * does the cleanup, deleting the tracked APK when the required app is present.
     */
    public boolean onPackageInstalled(String packageName) {
        if(task == null || !task.fileName.equals(packageName) ||task.listener == null)
            return false;

        task.listener.onFailed(null);
        task.listener.onInstalled(null);
        return true;
    }

    private void refreshProgress() {
        // The defaults of -1 reach the listener when no row is found. Only the first two slots,
        // downloaded and total bytes, are passed on; the status is read but not used.
        final int[] bytesAndStatus = new int[]{-1, -1, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(task.downloadId);
        Cursor c = null;
        try {
            c = downloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }

        ApkDownloadManager.getInstance().updateProgress(task.downloadId, bytesAndStatus);
    }
}
