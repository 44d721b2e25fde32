/*
 * Event carrying a position together with isThumb, isAttent and thumbCount values, four ints in
 * all.
 */
package com.eldario.bean.event;

public class UpdateWeDynamicStatusEvent {
    private int position;
    /**
     * isThumb and isAttent are int flags, not booleans, so they can hold more than two values.
     */
    private int isThumb;
    private int isAttent;
    private int thumbCount;

    /**
     * Four int parameters in the order position, isThumb, isAttent, thumbCount. Swapping any two
     * still compiles.
     */
    public UpdateWeDynamicStatusEvent(int position, int isThumb, int isAttent, int thumbCount) {
        this.position = position;
        this.isThumb = isThumb;
        this.isAttent = isAttent;
        this.thumbCount = thumbCount;
    }

    public int getThumbCount() {
        return thumbCount;
    }

    public void setThumbCount(int thumbCount) {
        this.thumbCount = thumbCount;
    }

    public int getIsAttent() {
        return isAttent;
    }

    public void setIsAttent(int isAttent) {
        this.isAttent = isAttent;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getIsThumb() {
        return isThumb;
    }

    public void setIsThumb(int isThumb) {
        this.isThumb = isThumb;
    }
}
