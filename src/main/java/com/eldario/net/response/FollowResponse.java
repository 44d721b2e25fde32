/*
 * Wraps a list of PersonVo entries beside the BaseResponse fields, the same shape as FansResponse
 * except that its field is package-private rather than private.
 */
package com.eldario.net.response;

import com.eldario.bean.vo.PersonVo;
import com.eldario.net.BaseResponse;

import java.util.ArrayList;

/**
 * @Description: 关注（粉丝）列表倒参
 */
public class FollowResponse extends BaseResponse{
    ArrayList<PersonVo> data;

    public ArrayList<PersonVo> getData() {
        return data;
    }

    public void setData(ArrayList<PersonVo> data) {
        this.data = data;
    }
}
