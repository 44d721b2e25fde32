/*
 * Keeps one mutable page counter that a list screen reads and changes between requests, with no
 * synchronization. getNexPageIndex moves the counter forward for load-more, and initPageIndex
 * moves it back for refresh.
 */
package com.eldario.bean;

/**
 * Paging state of one list: the page size fixed at construction and the 1-based index of the
 * page requested last. Refresh goes back to page one, load-more advances the index first.
 */
public class PageManager {

    private static final int FIRST_INDEX = 1;

    private int pageSize;
    private int pageIndex = FIRST_INDEX;

    public PageManager(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Advances to the next page and returns its index.
     */
    public int getNexPageIndex() {
        // Pre-increment, so the field changes before the value is returned. With pageIndex at 1,
        // the call returns 2, and a later getPageIndex also gives 2.
        return ++pageIndex;
    }

    public boolean isFirstIndex() {
        return pageIndex == FIRST_INDEX;
    }

    /**
     * Sets the index back to 1 and leaves pageSize as the constructor set it.
     */
    public void initPageIndex() {
        pageIndex = FIRST_INDEX;
    }
}
