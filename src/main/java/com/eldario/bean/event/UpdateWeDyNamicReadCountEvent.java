/*
 * Names the dynamic both by position and by id, so a receiver can find the row and confirm the
 * match. WeDynamic.setReadCount can hold the new count.
 */
package com.eldario.bean.event;

/**
 * A dynamic was read: its list position and id.
 */
public class UpdateWeDyNamicReadCountEvent {

    private int position;
    private int id;

    public UpdateWeDyNamicReadCountEvent(int position, int id) {
        this.position = position;
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public int getId() {
        return id;
    }
}
