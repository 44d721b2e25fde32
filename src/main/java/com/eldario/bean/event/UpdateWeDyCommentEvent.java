/*
 * Event carrying one WeDyCommentVo together with an int position and an int mode.
 */
package com.eldario.bean.event;

import com.eldario.bean.vo.WeDyCommentVo;

public class UpdateWeDyCommentEvent {
    private WeDyCommentVo weDyCommentVo;
    private int position;
    /**
     * mode is a bare int, and no constants in this class define its allowed values. Sender and
     * receiver must agree on them.
     */
    private int mode;

    /**
     * The comment object is stored as given, not copied, and it may be null.
     */
    public UpdateWeDyCommentEvent(WeDyCommentVo weDyCommentVo, int position, int mode) {
        this.weDyCommentVo = weDyCommentVo;
        this.position = position;
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public WeDyCommentVo getWeDyCommentVo() {
        return weDyCommentVo;
    }

    public void setWeDyCommentVo(WeDyCommentVo weDyCommentVo) {
        this.weDyCommentVo = weDyCommentVo;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
