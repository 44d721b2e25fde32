/*
 * Keeps one JSON object cached in memory and backed by a file at a fixed path. getJson() loads it
 * on the first call and returns the same object afterwards, so callers change it in place and then
 * call save() to write the whole object out as UTF-8. A missing or unparsable file yields an empty
 * object, which the next save() writes over the file.
 */
package com.baidu.soleagencysdk.util;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A JSON object kept in a file: read on first use, written back by save().
 */
public class JsonStore {

    private final String path;
    /**
     * Null until the first getJson(); after that it is the single object every caller shares.
     */
    private JSONObject json;

    public JsonStore(String path) {
        this.path = path;
    }

    public JSONObject getJson() {
        if (json == null) {
            json = load();
        }
        return json;
    }

    public void save() {
        File file = new File(path);
        // The parent directory is created first so the write can succeed on a fresh install; write
        // errors are logged, not thrown.
        DirUtils.ensureDir(file.getParentFile());
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(getJson().toString().getBytes("UTF-8"));
        } catch (IOException e) {
            Logger.logException(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private JSONObject load() {
        File file = new File(path);
        if (file.exists()) {
            InputStream in = null;
            try {
                in = new FileInputStream(file);
                byte[] data = new byte[(int) file.length()];
                int read = 0;
                // Loops because read() may return fewer bytes than asked for; a -1 ends the loop
                // early, and only the bytes actually read are parsed.
                while (read < data.length) {
                    int n = in.read(data, read, data.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
                return new JSONObject(new String(data, 0, read, "UTF-8"));
            } catch (Exception e) {
                Logger.logException(e);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        return new JSONObject();
    }
}
