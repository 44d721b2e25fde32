/*
 * Callbacks for download start, percentage progress, completion and failure message.
 */
package com.eldario.net.download;

public interface DownloadListener {
    void onStartDownload();

    void onProgress(int progress);

    void onFinishDownload();

    void onFail(String errorInfo);
}
