/*
 * Event carrying a read count, a list position and a content id.
 */
package com.eldario.bean.event;

public class UpdateReadHistoryEvent {

    /**
     * These fields are package-private, so code in the same package can change them without the
     * setters.
     */
    int readNum;
    int contentId;
    int position;

    /**
     * The constructor order is readNum, position, contentId, which differs from the field order.
     * All three are ints, so a swapped argument still compiles.
     */
    public UpdateReadHistoryEvent(int readNum, int position, int contentId) {
        this.readNum = readNum;
        this.position = position;
        this.contentId = contentId;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
