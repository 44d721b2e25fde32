/*
 * Event carrying a long id, an int position and an int status. All three are fixed at construction
 * unless a setter changes them.
 */
package com.eldario.bean.event;

public class UpdateRecomdDirectStatusEvent {

    private long liveId;
    private int position;
    private int liveStatus;

    /**
     * position and liveStatus are both ints, so passing them in the wrong order compiles. Keep the
     * order id, position, status.
     */
    public UpdateRecomdDirectStatusEvent(long liveId, int position, int liveStatus) {
        this.liveId = liveId;
        this.position = position;
        this.liveStatus = liveStatus;
    }

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }
}
