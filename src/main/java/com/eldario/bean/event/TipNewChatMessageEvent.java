/*
 * Event carrying one long id, set in the constructor and changeable through its setter.
 */
package com.eldario.bean.event;

public class TipNewChatMessageEvent {

    private long liveId;

    public TipNewChatMessageEvent(long liveId) {
        this.liveId = liveId;
    }

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }
}
