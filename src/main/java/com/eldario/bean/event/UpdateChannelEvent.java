/*
 * Event carrying a list of ContentClassification items and an optional selected index.
 */
package com.eldario.bean.event;

import com.eldario.bean.vo.ContentClassification;

import java.util.ArrayList;

public class UpdateChannelEvent {

    /**
     * -1 means no selection, and the one-argument constructor leaves this value in place.
     * Receivers that index datas with it must first rule out -1.
     */
    private int mSelectPos = -1;
    /**
     * Package-private and stored without copying, so later changes to the caller's list are seen
     * here.
     */
    ArrayList<ContentClassification> datas;

    public UpdateChannelEvent(ArrayList<ContentClassification> datas) {
        this.datas = datas;
    }

    public UpdateChannelEvent(ArrayList<ContentClassification> datas, int pos) {
        this.datas = datas;
        mSelectPos = pos;
    }

    public int getmSelectPos() {
        return mSelectPos;
    }

    public void setmSelectPos(int mSelectPos) {
        this.mSelectPos = mSelectPos;
    }

    public ArrayList<ContentClassification> getDatas() {
        return datas;
    }

    public void setDatas(ArrayList<ContentClassification> datas) {
        this.datas = datas;
    }
}
