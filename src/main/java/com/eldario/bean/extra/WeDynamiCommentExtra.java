/*
 * Holds a list position and a comment id as one Serializable value. Both are set by the
 * constructor and can be changed later through plain setters, with no range checks.
 */
package com.eldario.bean.extra;

import java.io.Serializable;

/**
 * 被点了无图动态回复时 的意图
 *
 */

public class WeDynamiCommentExtra implements Serializable {

    private int position;
    private int mCommentId;

    public WeDynamiCommentExtra(int position, int mCommentId) {
        this.position = position;
        this.mCommentId = mCommentId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getmCommentId() {
        return mCommentId;
    }

    public void setmCommentId(int mCommentId) {
        this.mCommentId = mCommentId;
    }
}
