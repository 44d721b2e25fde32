/*
 * Read-only holder; duration is a long in milliseconds, so divide by 1000 to get seconds.
 */
package com.eldario.bean;

/**
 * A video file on the device: its thumbnail path and duration in ms.
 */
public class LocalWeVideo {

    private String thumbPath;
    private long duration;

    public String getThumbPath() {
        return thumbPath;
    }

    public long getDuration() {
        return duration;
    }
}
