/*
 * Wraps one PinPaiItem object beside the BaseResponse fields; the field is spelled Data with a
 * capital letter, unlike most sibling classes.
 */
package com.eldario.net.response;

import com.eldario.bean.vo.PinPaiItem;
import com.eldario.net.BaseResponse;

/**
 *@Description: 品牌类
 */
public class PinPaiResponse extends BaseResponse{

    private PinPaiItem Data;

    public PinPaiItem getData() {
        return Data;
    }

    public void setData(PinPaiItem data) {
        this.Data = data;
    }

}
