/*
 * Event that pairs an int position with a flag saying whether more loading is allowed.
 */
package com.eldario.bean.event;

public class StopLoadMoreEvent {

    private boolean canLoadMore;

    private int postion;

    /**
     * Arguments come position first, then the flag, which is the reverse of the field declaration
     * order.
     */
    public StopLoadMoreEvent(int postion, boolean canLoadMore) {
        this.postion = postion;
        this.canLoadMore = canLoadMore;
    }


    public boolean isCanLoadMore() {
        return canLoadMore;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }
}
