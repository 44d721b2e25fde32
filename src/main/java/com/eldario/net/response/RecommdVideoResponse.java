/*
 * Holds a list of VideoVo entries beside the BaseResponse fields; the private list is read and
 * replaced only via getData and setData.
 */
package com.eldario.net.response;

import com.eldario.bean.vo.VideoVo;
import com.eldario.net.BaseResponse;

import java.util.ArrayList;

/**
 * @Description: 视频频道推荐Response
 */
public class RecommdVideoResponse extends BaseResponse {
    private ArrayList<VideoVo> data;

    public ArrayList<VideoVo> getData() {
        return data;
    }

    public void setData(ArrayList<VideoVo> data) {
        this.data = data;
    }
}
