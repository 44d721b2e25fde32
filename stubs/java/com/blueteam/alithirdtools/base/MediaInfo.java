// Stand-in for the maker's alithirdtools lib: base.MediaInfo (library not served here): the media file to crop.
package com.blueteam.alithirdtools.base;

import java.io.Serializable;

public class MediaInfo implements Serializable {
    public String filePath;
}
