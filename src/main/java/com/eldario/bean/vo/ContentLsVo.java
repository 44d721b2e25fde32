/*
 * Wraps an ArrayList of ContentVo. The getter returns the stored list itself, which is null until
 * set.
 */
package com.eldario.bean.vo;

import java.util.ArrayList;

/**
 * 内容列表的bean
 * 
 */
public class ContentLsVo {

    private ArrayList<ContentVo> list;

    public ArrayList<ContentVo> getList() {
        return list;
    }

    public void setList(ArrayList<ContentVo> list) {
        this.list = list;
    }
}
