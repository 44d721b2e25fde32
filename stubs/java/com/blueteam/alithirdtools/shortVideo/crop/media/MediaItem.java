// Stand-in for the maker's alithirdtools lib: shortVideo.crop.media.MediaItem (library not served here): one video
// found on the device.
package com.blueteam.alithirdtools.shortVideo.crop.media;

public class MediaItem {
    public long id;
    public String filePath;
    public long duration;
}
