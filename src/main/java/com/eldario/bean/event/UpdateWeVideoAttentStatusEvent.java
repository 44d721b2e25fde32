/*
 * Keyed by pid rather than by video id, so one event can apply to every listed video with that
 * pid. status fits WeVideo.setIsAttention.
 */
package com.eldario.bean.event;

/**
 * The follow status of a video publisher changed.
 */
public class UpdateWeVideoAttentStatusEvent {

    private int pid;
    private int status;

    public UpdateWeVideoAttentStatusEvent(int pid, int status) {
        this.pid = pid;
        this.status = status;
    }

    public int getPid() {
        return pid;
    }

    public int getStatus() {
        return status;
    }
}
