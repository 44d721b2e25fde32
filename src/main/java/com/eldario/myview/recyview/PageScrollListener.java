/*
 * Callbacks fired by the paging layout manager on layout completion, page snap and child detach.
 */
package com.eldario.myview.recyview;

/**分页滑动的回调
 * onPageSnapped 分页抵达
 */
public interface PageScrollListener {

    void onLayoutComplete();

    void onPageSnapped(int position, boolean isLast, int scrollDistance);

    void onChildSelected(boolean topCrop, int position);

}
