// Stand-in for the maker's alithirdtools lib: shortVideo.recorder.util.FilterLoader (library not served here): the
// recorder's colour filters are the folders under <files>/filter; their paths are the filter names. On first use the
// filters the app ships as assets (assets/filter/<folder>/config.json) are put there, each under the name its config
// gives.
package com.blueteam.alithirdtools.shortVideo.recorder.util;

import android.content.Context;
import android.content.res.AssetManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class FilterLoader {
    private static final List<String> filterNames = new ArrayList<>();

    public static synchronized void loadFilters(Context context) {
        filterNames.clear();
        File root = new File(context.getFilesDir(), "filter");
        if (!root.isDirectory()) {
            unpack(context.getAssets(), root);
        }
        File[] dirs = root.listFiles();
        if (dirs != null) {
            Arrays.sort(dirs);
            for (File dir : dirs) {
                if (dir.isDirectory()) {
                    filterNames.add(dir.getAbsolutePath());
                }
            }
        }
    }

    private static void unpack(AssetManager assets, File root) {
        try {
            // A filter is a folder with its config.json (some hosts list the folder's files here, not the folder).
            Set<String> filters = new TreeSet<>();
            for (String entry : assets.list("filter")) {
                filters.add(entry.split("/")[0]);
            }
            for (String filter : filters) {
                byte[] config = read(assets.open("filter/" + filter + "/config.json"));
                File dir = new File(root, new JSONObject(new String(config, "UTF-8")).getString("name"));
                dir.mkdirs();
                OutputStream out = new FileOutputStream(new File(dir, "config.json"));
                out.write(config);
                out.close();
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toByteArray();
    }

    public static synchronized List<String> getFilterNames() {
        return new ArrayList<>(filterNames);
    }
}
