/*
 * Event carrying three ints: a position, a thumb value and a thumb count, all set in one
 * constructor call.
 */
package com.eldario.bean.event;

public class UpdateComStatusEvent {
    private int position;
    private int thumb;
    private int thumbCount;

    /**
     * All three parameters are ints, so swapping thumb and thumbCount still compiles. Keep the
     * argument order position, thumb, thumbCount.
     */
    public UpdateComStatusEvent(int position, int thumb, int thumbCount) {
        this.position = position;
        this.thumb = thumb;
        this.thumbCount = thumbCount;
    }

    public int getThumbCount() {
        return thumbCount;
    }

    public void setThumbCount(int thumbCount) {
        this.thumbCount = thumbCount;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getThumb() {
        return thumb;
    }

    public void setThumb(int thumb) {
        this.thumb = thumb;
    }
}
