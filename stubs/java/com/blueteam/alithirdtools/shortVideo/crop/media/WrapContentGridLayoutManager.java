// Stand-in for the maker's alithirdtools lib: shortVideo.crop.media.WrapContentGridLayoutManager (library not served
// here): the grid layout of the video gallery.
package com.blueteam.alithirdtools.shortVideo.crop.media;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

public class WrapContentGridLayoutManager extends GridLayoutManager {
    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
