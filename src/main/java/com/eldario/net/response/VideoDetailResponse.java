/*
 * Carries one VideoDetailVo object beside the BaseResponse fields, in a package-private field that
 * classes in this package can reach directly.
 */
package com.eldario.net.response;

import com.eldario.bean.vo.VideoDetailVo;
import com.eldario.net.BaseResponse;

/**
 * @Description: 视频详情返回结果
 */
public class VideoDetailResponse extends BaseResponse {
    VideoDetailVo data;

    public VideoDetailVo getData() {
        return data;
    }

    public void setData(VideoDetailVo data) {
        this.data = data;
    }
}
