package com.eldario.view;

import com.eldario.net.response.ContentDetailCommentResponse;

/** 详情评论查看。
 */
public interface DetailCommentView {

    /** 显示详情评论。
     *
     * @param detailComment
     */
    void showDetailComment(ContentDetailCommentResponse detailComment);

    /** 显示错误消息。
     *
     * @param errorMsg
     */
    void showError(String errorMsg);

}
