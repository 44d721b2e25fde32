package com.eldario.mvp;

import com.eldario.bean.vo.WeVideoCommentVo;

/**
 * This interface declares five methods. Only showWeVideoComment carries the comment object; the
 * others pass ints.
 */
public interface WeVideoCommentCallback {
    void showWeVideoComment(WeVideoCommentVo comment);

    void onWeVideoCommentLiked(int cid);

    void onWeVideoCommentAdded(int cid, int index, int maxFrameRate);

    void onWeVideoCommentRangeChanged(int cid, int index, int microTimeout, int position, int extra);

    void onWeVideoCommentRemoved(int cid, int index, int maxFrameRate);
}
