/*
 * Immutable after construction. A receiver reads mode first; num matters only for mode 2.
 */
package com.eldario.bean.event;

/**
 * Changes the comment count of a short video. mode 0 takes one off, mode 1 adds one and mode 2
 * sets the count to num.
 */
public class UpdateWeVideoComNumEvent {

    private int mode;
    private int num;
    private int id;

    /**
     * num stays 0 here, so using this constructor with mode 2 would set the count to 0. Modes 0
     * and 1 ignore num.
     */
    public UpdateWeVideoComNumEvent(int mode, int id) {
        this.mode = mode;
        this.id = id;
    }

    public UpdateWeVideoComNumEvent(int mode, int num, int id) {
        this.mode = mode;
        this.num = num;
        this.id = id;
    }

    public int getMode() {
        return mode;
    }

    public int getNum() {
        return num;
    }

    public int getId() {
        return id;
    }
}
