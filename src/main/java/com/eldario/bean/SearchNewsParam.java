/*
 * Mutable request object whose fields are set one by one before it is sent. pageIndex and pageSize
 * are 0 until set.
 */
package com.eldario.bean;

/**
 * A news search request: keyword and page.
 */
public class SearchNewsParam {

    private String keyword;
    private int pageIndex;
    private int pageSize;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
