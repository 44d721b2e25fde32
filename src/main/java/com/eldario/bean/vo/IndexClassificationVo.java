/*
 * Pairs the channel list with its version number, so a stored version can be compared with
 * versionId to tell whether the channels changed.
 */
package com.eldario.bean.vo;

import java.util.ArrayList;

/**
 * The user's channels and their version.
 */
public class IndexClassificationVo {

    private int versionId;
    private ArrayList<ContentClassification> list;

    public int getVersionId() {
        return versionId;
    }

    public ArrayList<ContentClassification> getList() {
        return list;
    }
}
