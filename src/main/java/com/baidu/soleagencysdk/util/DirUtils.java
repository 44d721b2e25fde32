/*
 * File-system helpers for the download directory: ensureDir makes sure a directory exists, and
 * deleteFile clears a downloaded file along with its numbered duplicates.
 */
package com.baidu.soleagencysdk.util;

import java.io.File;

public class DirUtils {

    /**
     * Creates dir when missing; true when it then exists as a directory.
     */
    public static boolean ensureDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.isDirectory()) {
            return true;
        }
        // mkdirs() also creates missing parents; it returns false when creation fails or a plain
        // file already sits at that path.
        return dir.mkdirs();
    }

    /**
     * Deletes the files in dir named name.ext, and the numbered copies (name-1.ext, ...) the
     * download manager makes beside it.
     */
    public static void deleteFile(File dir, String name, String ext) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        String suffix = "." + ext;
        for (File file : files) {
            String fileName = file.getName();
            if (file.isFile() && fileName.startsWith(name) && fileName.endsWith(suffix)) {
                // The text between name and extension decides: for "app" and "apk", "app.apk" and
                // "app-2.apk" are deleted, while "app2.apk" and "app-x.apk" stay.
                String middle = fileName.substring(name.length(), fileName.length() - suffix.length());
                if (middle.isEmpty() || middle.matches("-\\d+")) {
                    file.delete();
                }
            }
        }
    }
}
