/*
 * Wraps one ImageCommentData object rather than a list beside the BaseResponse fields; getData
 * yields null until a value is set.
 */
package com.eldario.net.response;

import com.eldario.bean.data.ImageCommentData;
import com.eldario.net.BaseResponse;

/**
 *@Description: 图片评论
 */
public class ImageCommentResponse extends BaseResponse{
    private ImageCommentData data;

    public ImageCommentData getData() {
        return data;
    }

    public void setData(ImageCommentData data) {
        this.data = data;
    }
}
