/*
 * Wraps one VisitorCountVo object, not a list, beside the BaseResponse fields; getData yields null
 * until a value is set.
 */
package com.eldario.net.response;

import com.eldario.bean.vo.VisitorCountVo;
import com.eldario.net.BaseResponse;

/**
 *@Description: 访问者数量返回结果
 */
public class VisitorCountResponse extends BaseResponse {
    VisitorCountVo data;


    public VisitorCountVo getData() {
        return data;
    }

    public void setData(VisitorCountVo data) {
        this.data = data;
    }

}
