/*
 * Resolves where SDK files live: getStoragePath uses external storage when it is mounted and the
 * app's private files directory otherwise, creating the sub-directory; getFilePath maps a
 * download's uri to a file path.
 */
package com.baidu.soleagencysdk.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

public class StoragePaths {

    public static boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The directory subDir on external storage, or in the app's files directory when there is no
     * external storage; created when missing.
     */
    public static String getStoragePath(String subDir) {
        File root;
        if (isExternalStorageAvailable()) {
            root = Environment.getExternalStorageDirectory();
        } else {
            Context context = AppContext.getContext();
            // Without external storage the path depends on AppContext, so before AppContext.init
            // this returns the empty string.
            if (context == null) {
                return "";
            }
            root = context.getFilesDir();
        }
        File dir = new File(root, subDir);
        // The path is returned even when the directory could not be created.
        DirUtils.ensureDir(dir);
        return dir.getAbsolutePath();
    }

    /**
     * The file path behind a file:// or content:// uri, such as the local uri of a finished
     * download.
     */
    public static String getFilePath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // For content uris the DATA column holds the file path; the finally block closes the
            // cursor however the method returns.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // When the query yields no row, the uri's own path is the fallback.
        return uri.getPath();
    }
}
