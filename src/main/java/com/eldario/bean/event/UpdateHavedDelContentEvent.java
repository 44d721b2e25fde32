/*
 * Carries both the content id and the list position, so a receiver can check that the item at that
 * position is still the same content before changing it.
 */
package com.eldario.bean.event;

/**
 * The content at this list position was found deleted.
 */
public class UpdateHavedDelContentEvent {

    private int contentId;
    private int position;

    public UpdateHavedDelContentEvent(int contentId, int position) {
        this.contentId = contentId;
        this.position = position;
    }

    public int getContentId() {
        return contentId;
    }

    public int getPosition() {
        return position;
    }
}
