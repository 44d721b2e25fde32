/*
 * Holds a list of CollectVo items beside the BaseResponse fields; getData returns the stored list,
 * or null before it is set.
 */
package com.eldario.net.response;

import com.eldario.bean.vo.CollectVo;
import com.eldario.net.BaseResponse;

import java.util.ArrayList;

public class CollectV1Response extends BaseResponse {
    private ArrayList<CollectVo> data;

    public ArrayList<CollectVo> getData() {
        return data;
    }

    public void setData(ArrayList<CollectVo> data) {
        this.data = data;
    }
}
