/*
 * Read-only tab entry. index is a kind code, not necessarily the tab's position, and name is its
 * title text.
 */
package com.eldario.bean.vo;

/**
 * A tab of a user home page: its kind (index) and title.
 */
public class MenuVo {

    private int index;
    private String name;

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }
}
