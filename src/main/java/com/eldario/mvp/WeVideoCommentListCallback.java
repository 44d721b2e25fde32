package com.eldario.mvp;

import com.eldario.bean.vo.WeVideoCommentVo;

/**
 * This interface declares six methods. Only the detail method carries a WeVideoCommentVo; the
 * others pass ints.
 */
public interface WeVideoCommentListCallback {
    void showWeVideoCommentDetail(WeVideoCommentVo comment);

    void onWeVideoCommentPage(int index);

    void onWeVideoCommentSync(int cid, int index, int extra);

    void onWeVideoCommentShift(int cid, int index, int extra, int offset);

    void onWeVideoCommentBatch(int cid, int index, int maxFrameRate, int extra, int count);

    void onWeVideoCommentDrop(int cid, int index, int extra, int offset);
}
