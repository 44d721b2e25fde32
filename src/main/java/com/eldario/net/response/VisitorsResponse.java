/*
 * Holds a list of VisitorVo entries beside the BaseResponse fields; getData returns the stored
 * list instance, or null before it is set.
 */
package com.eldario.net.response;

import com.eldario.bean.vo.VisitorVo;
import com.eldario.net.BaseResponse;

import java.util.ArrayList;

public class VisitorsResponse extends BaseResponse {

    private ArrayList<VisitorVo> data;


    public ArrayList<VisitorVo> getData() {
        return data;
    }

    public void setData(ArrayList<VisitorVo> data) {
        this.data = data;
    }
}
