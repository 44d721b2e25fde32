/*
 * Same shape as IndexContentVo: a list of ContentVo that is null when the data has none.
 */
package com.eldario.bean.vo;

import java.util.ArrayList;

/**
 * A page of search results.
 */
public class SearchNewsVo {

    private ArrayList<ContentVo> list;

    public ArrayList<ContentVo> getList() {
        return list;
    }
}
