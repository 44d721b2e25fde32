// Stand-in for the maker's alithirdtools lib: shortVideo.crop.media.MediaGallery (library not served here): the
// same gallery as MediaAdapter, fed by a MediaPreloader.
package com.blueteam.alithirdtools.shortVideo.crop.media;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MediaGallery extends MediaAdapter {
    public MediaGallery(RecyclerView recyclerView, View emptyView, MediaLoader loader, MediaPreloader preloader,
                        boolean hideDuration) {
        super(recyclerView, emptyView, loader, preloader, hideDuration);
    }
}
