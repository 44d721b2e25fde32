/*
 * Generic page wrapper: T is the item type, so one class serves every paged list. The list is null
 * when absent.
 */
package com.eldario.bean.vo;

import java.util.ArrayList;

/**
 * One page of a list.
 */
public class PageResult<T> {

    private ArrayList<T> list;

    public ArrayList<T> getList() {
        return list;
    }
}
