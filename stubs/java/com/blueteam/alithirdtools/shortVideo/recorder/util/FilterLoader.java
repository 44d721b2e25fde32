// Stand-in for the maker's alithirdtools lib: shortVideo.recorder.util.FilterLoader (library not served here): the
// recorder's colour filters are the folders under <files>/filter; their paths are the filter names.
package com.blueteam.alithirdtools.shortVideo.recorder.util;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterLoader {
    private static final List<String> filterNames = new ArrayList<>();

    public static synchronized void loadFilters(Context context) {
        filterNames.clear();
        File[] dirs = new File(context.getFilesDir(), "filter").listFiles();
        if (dirs != null) {
            Arrays.sort(dirs);
            for (File dir : dirs) {
                if (dir.isDirectory()) {
                    filterNames.add(dir.getAbsolutePath());
                }
            }
        }
    }

    public static synchronized List<String> getFilterNames() {
        return new ArrayList<>(filterNames);
    }
}
