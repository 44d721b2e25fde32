// Stand-in for the maker's alithirdtools lib: shortVideo.crop.media.MediaPreloader (library not served here): the
// thumbnail maker of MediaProvider under the name LocalWeVideoFragment uses.
package com.blueteam.alithirdtools.shortVideo.crop.media;

import android.content.Context;

public class MediaPreloader extends MediaProvider {
    public MediaPreloader(Context context) {
        super(context);
    }
}
