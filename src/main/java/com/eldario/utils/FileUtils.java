/*
 * Static helpers with no shared state. Directory creation feeds saveBitmap, and getPath resolves a
 * picker URI either through DocumentsContract or through a plain content query via getDataColumn.
 * The name helpers only build strings. Failures show up as false, "" or null rather than as
 * exceptions, except in saveBitmap, which throws IOException.
 */
package com.eldario.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers: directories, saving bitmaps, resolving content URIs to paths and APK names.
 */
public class FileUtils {

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The directory at dirPath, created with its parents when missing.
     */
    public static File getOrCreateDir(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // The result of mkdirs is not checked, so the returned File may still not exist.
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Writes the bitmap as JPEG to dirPath/fileName, creating the directory.
     */
    public static File saveBitmap(Bitmap bitmap, String fileName, String dirPath) throws IOException {
        File file = new File(getOrCreateDir(dirPath), fileName);
        // Opening the stream truncates any file that already has that name.
        FileOutputStream out = new FileOutputStream(file);
        try {
            // Quality 100 gives the largest JPEG; JPEG has no alpha channel, so any transparency
            // is lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
        return file;
    }

    /**
     * True only when the file existed and was deleted.
     */
    public static boolean deleteFile(String path) {
        // Null and empty paths return false before any file is touched.
        if (StringUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // A non-empty directory cannot be deleted, and it also gives false.
        return file.exists() && file.delete();
    }

    public static boolean fileExists(String path) {
        return !StringUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * The text after the last dot, without the dot: "a.b.mp4" gives "mp4". No dot gives "".
     */
    public static String getFileExtension(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        // Only the last dot counts: ".bashrc" gives "bashrc", and "name." gives "".
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }

    /**
     * The cache file name of a downloaded APK, e.g. ("Tjtt", 12) gives "Tjtt_12.apk". The file
     * itself lives in ApkCacheUtils.getApkDir.
     */
    public static String buildApkName(String prefix, int versionNumber) {
        return prefix + "_" + versionNumber + ".apk";
    }

    /**
     * The file system path behind a file:, content: or document URI, or null when it cannot be
     * found.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // Document URIs are recognised only from KitKat on; below that, every URI goes to the
        // scheme checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // A document id such as "primary:DCIM/a.jpg" becomes the external storage
                // directory plus "/DCIM/a.jpg"; ids on other volumes fall through to null.
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    // The downloads document id must be a number; any other id returns null.
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // An id such as "image:42" selects the images table and queries the row with _id
                // 42; other kinds leave contentUri null.
                String[] split = docId.split(":");
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri != null && split.length > 1) {
                    return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
                }
            }
            // An unmatched document URI returns null here and never reaches the content query
            // below.
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            // A file URI already carries the path.
            return uri.getPath();
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            // Asks only for the DATA column, which holds the file path.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                    selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first row is read.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
            // Any query failure is logged and swallowed, so the caller just sees null.
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
