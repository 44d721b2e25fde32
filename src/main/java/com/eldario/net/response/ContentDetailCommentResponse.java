/*
 * Wraps a list of ContentCommentVo entries beside the BaseResponse fields; getData yields null
 * until setData or some other writer fills the field.
 */
package com.eldario.net.response;

import com.eldario.bean.vo.ContentCommentVo;
import com.eldario.net.BaseResponse;

import java.util.ArrayList;

/**
 *@Description: 内容详情评论返回结果
 */
public class ContentDetailCommentResponse  extends BaseResponse{
    private ArrayList<ContentCommentVo> data;

    public ArrayList<ContentCommentVo> getData() {
        return data;
    }

    public void setData(ArrayList<ContentCommentVo> data) {
        this.data = data;
    }
}
