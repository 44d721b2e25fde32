/*
 * Bridges download events to the install flow. Progress goes to the DownloadDialog, while
 * completion or failure closes that dialog through InstallController and moves the flow on. It
 * also tracks the downloaded APK's uri and resolved File in public fields, which
 * InstallController's reinstall button reads to reopen the file instead of downloading again.
 */
package com.baidu.soleagencysdk.dialog;

import android.net.Uri;

import com.baidu.soleagencysdk.downloadapk.CompleteReceiver;
import com.baidu.soleagencysdk.log.ActionLogger;
import com.baidu.soleagencysdk.util.PackageUtils;
import com.baidu.soleagencysdk.util.StoragePaths;

import java.io.File;

public class DialogDownloadListener implements CompleteReceiver.DownloadListener {
    public String uri;
    public File file;

    private InstallController controller;
    private DownloadDialog dialog;

    public DialogDownloadListener(InstallController controller, DownloadDialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    public void onProgress(int progress, int total) {
        dialog.updateProgress(progress, total);
    }

    public void onFailed(Object obj) {
        ActionLogger.recordAction(2011);
        controller.dismissDialog();
        controller.notifyFinished();
        if(PackageUtils.isAppSearchInstalled(controller.getContext()))
            updateFile(null);
    }

    public void onInstalled(Object obj) {
        return;
    }

    public void onComplete(Object obj, String uri) {
        ActionLogger.recordAction(2010);
        updateFile(uri);
        controller.dismissDialog();
        controller.showInstalledCheck();
    }

    /**
     * Keeps uri and file in step with the latest download. Null is treated as empty, and an
     * unchanged uri does nothing. A different uri first deletes the file tracked before. With
     * null, as from onFailed, the old APK is removed and nothing new is tracked; uri is still
     * recorded if the path lookup throws.
     */
    private void updateFile(String uri) {
        if(uri==null)
            uri = "";
        if(this.uri==null)
            this.uri = "";

        if(this.uri.equals(uri))
            return;

        if(file!=null && file.exists()) {
            file.delete();
            file = null;
            this.uri = "";
        }
        if(!uri.isEmpty()) {
            try {
                String filePath = StoragePaths.getFilePath(controller.getContext(), Uri.parse(uri));
                file = new File(filePath);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            this.uri = uri;
        }
    }
}
