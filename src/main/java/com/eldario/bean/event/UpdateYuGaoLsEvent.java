/*
 * Event carrying a long id and an int openRemind value, both set at construction.
 */
package com.eldario.bean.event;

public class UpdateYuGaoLsEvent {

    private long liveId;
    /**
     * An int rather than a boolean, so receivers compare it against numeric values.
     */
    private int openRemind;

    public UpdateYuGaoLsEvent(long liveId, int openRemind) {
        this.liveId = liveId;
        this.openRemind = openRemind;
    }

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public int getOpenRemind() {
        return openRemind;
    }

    public void setOpenRemind(int openRemind) {
        this.openRemind = openRemind;
    }
}
