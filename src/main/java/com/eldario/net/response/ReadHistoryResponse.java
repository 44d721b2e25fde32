/*
 * Wraps a list of ReadHistoryVo entries beside the BaseResponse fields; getData hands back the
 * stored list itself, so a caller's changes alter this object's data.
 */
package com.eldario.net.response;

import com.eldario.bean.vo.ReadHistoryVo;
import com.eldario.net.BaseResponse;

import java.util.ArrayList;

/**
 *@Description: 浏览历史结果
 */
public class ReadHistoryResponse extends BaseResponse {
    ArrayList<ReadHistoryVo> data;

    public ArrayList<ReadHistoryVo> getData() {
        return data;
    }

    public void setData(ArrayList<ReadHistoryVo> data) {
        this.data = data;
    }
}
