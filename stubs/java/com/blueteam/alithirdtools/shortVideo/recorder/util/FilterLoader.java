// Stand-in for the maker's alithirdtools lib: shortVideo.recorder.util.FilterLoader (library not served here): the
// recorder's colour filters are the folders under <files>/filter; their paths are the filter names. On first use the
// filters the app ships as assets (assets/filter/<name>/) are put there.
package com.blueteam.alithirdtools.shortVideo.recorder.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
        byte[] buffer = new byte[8192];
        try {
            for (String filter : assets.list("filter")) {
                File dir = new File(root, filter);
                dir.mkdirs();
                for (String file : assets.list("filter/" + filter)) {
                    InputStream in = assets.open("filter/" + filter + "/" + file);
                    OutputStream out = new FileOutputStream(new File(dir, file));
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    out.close();
                    in.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static synchronized List<String> getFilterNames() {
        return new ArrayList<>(filterNames);
    }
}
