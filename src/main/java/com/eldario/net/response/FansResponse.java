/*
 * Holds a list of PersonVo entries beside the BaseResponse fields, the same element type
 * FollowResponse carries, behind a private field.
 */
package com.eldario.net.response;

import com.eldario.bean.vo.PersonVo;
import com.eldario.net.BaseResponse;

import java.util.ArrayList;

public class FansResponse extends BaseResponse {

    private ArrayList<PersonVo> data;

    public ArrayList<PersonVo> getData() {
        return data;
    }

    public void setData(ArrayList<PersonVo> data) {
        this.data = data;
    }
}
