/*
 * Stores and loads objects with Java serialization, in files named by their key under object_cache
 * in the private files directory. saveObject replaces any earlier file for the key. readObject
 * returns whatever that file holds, so the caller casts the result.
 */
package com.eldario.utils.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps Serializable objects in files under the app's private files directory, one file per key.
 */
public class CacheUtils {

    private static final String CACHE_DIR = "object_cache";

    private static File getFile(Context context, String key) {
        File dir = new File(context.getFilesDir(), CACHE_DIR);
        // The directory is created on first use by either call. On save, a failed mkdirs shows up
        // as the FileNotFoundException of the output stream.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, key);
    }

    public static void saveObject(Context context, Serializable object, String key) throws IOException {
        // FileOutputStream truncates an existing file, so the last save for a key wins. The stream
        // is closed even when writeObject throws.
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(getFile(context, key)));
        try {
            out.writeObject(object);
        } finally {
            out.close();
        }
    }

    /**
     * The object stored under key, or null when nothing is stored.
     */
    public static Object readObject(Context context, String key) throws IOException, ClassNotFoundException {
        File file = getFile(context, key);
        // A missing file means nothing was saved. A file that exists but cannot be read throws
        // instead of returning null.
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
        try {
            return in.readObject();
        } finally {
            in.close();
        }
    }
}
