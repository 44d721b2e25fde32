/*
 * Holds one SearchNewsVo object plus a TotalNum count beside the BaseResponse fields.
 */
package com.eldario.net.response;

import com.eldario.bean.vo.SearchNewsVo;
import com.eldario.net.BaseResponse;

public class SearchNewsResponse extends BaseResponse {
    private SearchNewsVo data;
    /**
     * Stored apart from data, so any count it reports is not derived from the SearchNewsVo; it
     * reads 0 until set.
     */
    private int TotalNum;

    public SearchNewsVo getData() {
        return data;
    }

    public void setData(SearchNewsVo data) {
        this.data = data;
    }

    public int getTotalNum() {
        return TotalNum;
    }

    public void setTotalNum(int totalNum) {
        TotalNum = totalNum;
    }
}
