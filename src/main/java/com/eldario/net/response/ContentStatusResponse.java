/*
 * Carries one ContentStatusVo object beside the BaseResponse fields; getData returns null until a
 * value has been set.
 */
package com.eldario.net.response;

import com.eldario.bean.vo.ContentStatusVo;
import com.eldario.net.BaseResponse;

public class ContentStatusResponse extends BaseResponse {

    ContentStatusVo data;

    public ContentStatusVo getData() {
        return data;
    }

    public void setData(ContentStatusVo data) {
        this.data = data;
    }
}
