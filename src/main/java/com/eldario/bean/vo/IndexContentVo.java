/*
 * Wraps one page as a list of ContentVo. getList returns null when the data has no list.
 */
package com.eldario.bean.vo;

import java.util.ArrayList;

/**
 * A page of home content.
 */
public class IndexContentVo {

    private ArrayList<ContentVo> list;

    public ArrayList<ContentVo> getList() {
        return list;
    }
}
