/*
 * Event carrying an int count and a long id together, both set at construction.
 */
package com.eldario.bean.event;

public class UpdatePlayCanYuNumEvent {
    private int personNum;
    private long liveId;

    /**
     * The count comes first and the id second. A long value passed as the first argument fails to
     * compile, but swapping two int values goes unnoticed.
     */
    public UpdatePlayCanYuNumEvent(int personNum, long liveId) {
        this.personNum = personNum;
        this.liveId = liveId;
    }

    public int getPersonNum() {
        return personNum;
    }

    public void setPersonNum(int personNum) {
        this.personNum = personNum;
    }

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }
}
