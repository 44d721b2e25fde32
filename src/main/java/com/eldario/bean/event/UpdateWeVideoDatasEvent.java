/*
 * Carries only an id, which a receiver matches against WeVideo.getId to find the entry to drop.
 */
package com.eldario.bean.event;

/**
 * The short video with this id was removed.
 */
public class UpdateWeVideoDatasEvent {

    private int id;

    public UpdateWeVideoDatasEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
