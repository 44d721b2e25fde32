/*
 * Pairs the typed text with the picked images so both can be written and read back as one
 * Serializable draft object.
 */
package com.eldario.bean.cache;

import com.lzy.imagepicker.bean.ImageItem;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The draft of an unpublished dynamic, saved with CacheUtils.
 */
public class CachePubWeDynamic implements Serializable {

    private String content;
    /**
     * The constructor stores the caller's list itself, not a copy, so later edits to that list
     * also change the draft.
     */
    private ArrayList<ImageItem> datas;

    public CachePubWeDynamic(String content, ArrayList<ImageItem> datas) {
        this.content = content;
        this.datas = datas;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<ImageItem> getDatas() {
        return datas;
    }
}
