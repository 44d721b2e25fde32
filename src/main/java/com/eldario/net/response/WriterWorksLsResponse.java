/*
 * Wraps a PageResult parameterized with ContentManager beside the BaseResponse fields, so the
 * payload is that PageResult type rather than a bare ArrayList.
 */
package com.eldario.net.response;

import com.eldario.bean.vo.ContentManager;
import com.eldario.bean.vo.PageResult;
import com.eldario.net.BaseResponse;

/**
 *@Description: 作者作品返回体
 */
public class WriterWorksLsResponse extends BaseResponse{

    private PageResult<ContentManager> data;

    public PageResult<ContentManager> getData() {
        return data;
    }

    public void setData(PageResult<ContentManager> data) {
        this.data = data;
    }
}
