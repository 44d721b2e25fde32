/*
 * Receives DownloadManager and package broadcasts and routes them to ApkDownloadManager. A
 * finished download is resolved to its local uri and, if it belongs to the current task, opened in
 * the package installer. A newly added package that matches the task is launched. openApk is also
 * used by InstallController to reopen an existing APK, and DownloadListener is the contract
 * through which results reach the install flow.
 */
package com.baidu.soleagencysdk.downloadapk;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.soleagencysdk.util.StoragePaths;

import java.io.File;

public class CompleteReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
		if(action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)){
        	// An id of 0 is used when the extra is missing. An empty local uri, such as one from a
        	// failed query, ends the handling.
        	long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            String localUri = queryLocalUri(context, downloadId);
            if(TextUtils.isEmpty(localUri))
                return;

            boolean bRet = ApkDownloadManager.getInstance().onDownloadComplete(downloadId, localUri);
            if(bRet)
                openApk(context, localUri);
        } else if(action.equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)){
            // A notification click opens the system downloads screen, but only when some activity
            // can handle it.
            Intent intent1 = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent1.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent1);
            }
        } else if(action.equals(Intent.ACTION_PACKAGE_ADDED)){
            // The data string has the form package:<name>, so the first 8 characters are cut:
            // package:com.example.app gives com.example.app.
            String packageName = intent.getDataString().substring(8);

            boolean bRet = ApkDownloadManager.getInstance().onPackageInstalled(packageName);
            if(bRet) {
                Intent launchIntent = new Intent();
                // The installed app is launched only if it has a launch intent.
                launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                if (launchIntent == null)
                    return;
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntent);
            }
        }
        return;
	}

    /**
     * Scans the result rows until a non-empty local uri is found. Any exception is printed and
     * null is returned, which onReceive treats as empty.
     */
    private String queryLocalUri(Context context, long downloadId) {
        String localUri = null;
        try {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Cursor cursor = dm.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                int colIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                if (colIndex >= 0) {
                    do {
                        //while meets null, scroll to next;
                        localUri = cursor.getString(colIndex);
                    } while (TextUtils.isEmpty(localUri) && cursor.moveToNext());
                }
            }
            cursor.close();       //do not forget close Cursor;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return localUri;
    }

	public static void openApk(Context context, String uri){
        // Without external storage, the uri is turned into a file path and then a file uri;
        // otherwise the uri goes to the installer as is. NEW_TASK is set because the context may
        // be a receiver's rather than an activity's.
        if (!StoragePaths.isExternalStorageAvailable()) {
            String filePath = StoragePaths.getFilePath(context, Uri.parse(uri));
            Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");//添加uri路径

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(uri), "application/vnd.android.package-archive");//添加uri路径

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public interface DownloadListener{
        /**
         * Both values are byte counts and can be -1 when the download row is not found.
         */
        void onProgress(int progress, int total);

        void onFailed(Object obj);

        /**
         * called when the download completed.
         * @param uri                the uri for downloaded file
         */
        void onComplete(Object obj, String uri);

        void onInstalled(Object obj);
    }
}
