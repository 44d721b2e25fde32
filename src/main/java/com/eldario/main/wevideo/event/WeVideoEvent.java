/*
 * ShotWeVideoFragment posts this on the default EventBus: type 1 when recording starts, type 2
 * when it stops.
 */
package com.eldario.main.wevideo.event;

/**
 * Changes the video tool screen: type 1 locks it while recording, type 2 unlocks it.
 */
public class WeVideoEvent {

    private int type;

    public WeVideoEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
