/*
 * Carries only a list index, not an id, so it matches the intended item only while the list order
 * is unchanged.
 */
package com.eldario.bean.event;

/**
 * The dynamic at this list position was deleted.
 */
public class DelWeDynamicEvent {

    private int position;

    public DelWeDynamicEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
