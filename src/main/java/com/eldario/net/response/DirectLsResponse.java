/*
 * Holds a list of DirectSeeding entries beside the BaseResponse fields; the private list is
 * reached only via getData and setData, which share the same instance.
 */
package com.eldario.net.response;

import com.eldario.bean.DirectSeeding;
import com.eldario.net.BaseResponse;

import java.util.ArrayList;

/**
 * @Description: 直播列表
 */
public class DirectLsResponse extends BaseResponse {

    private ArrayList<DirectSeeding> data;

    public ArrayList<DirectSeeding> getData() {
        return data;
    }

    public void setData(ArrayList<DirectSeeding> data) {
        this.data = data;
    }
}
