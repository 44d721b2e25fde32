/*
 * Carries an absolute play count, not a change: with playCount 120, the video with this id shows
 * 120 whatever it showed before.
 */
package com.eldario.bean.event;

/**
 * New count of a short video.
 */
public class UpdateWeVideoCountEvent {

    private int id;
    private int playCount;

    public UpdateWeVideoCountEvent(int id, int playCount) {
        this.id = id;
        this.playCount = playCount;
    }

    public int getId() {
        return id;
    }

    public int getPlayCount() {
        return playCount;
    }
}
