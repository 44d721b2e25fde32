/*
 * Event carrying one long id, fixed at construction but changeable through setmLiveId.
 */
package com.eldario.bean.event;

public class ChatToShareEvent {

    private long mLiveId;

    public ChatToShareEvent(long liveId) {
        mLiveId = liveId;
    }

    public long getmLiveId() {
        return mLiveId;
    }

    public void setmLiveId(long mLiveId) {
        this.mLiveId = mLiveId;
    }
}
