/*
 * Immutable after construction. position picks the page and height gives its size in pixels, so
 * (2, 480) means page 2 needs 480 px.
 */
package com.eldario.bean.event;

/**
 * The height a list page needs (position of the page, height in px).
 */
public class ListViewHeigthEvent {

    private int position;
    private int height;

    public ListViewHeigthEvent(int position, int height) {
        this.position = position;
        this.height = height;
    }
}
