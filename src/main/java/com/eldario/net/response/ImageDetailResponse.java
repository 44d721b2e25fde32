/*
 * Carries one ImageDetailVo object beside the BaseResponse fields, kept in a private field and
 * reached only through getData and setData.
 */
package com.eldario.net.response;

import com.eldario.bean.vo.ImageDetailVo;
import com.eldario.net.BaseResponse;

/**
 * @Description: 图片详情返回结果
 */
public class ImageDetailResponse extends BaseResponse {
    private ImageDetailVo data;

    public ImageDetailVo getData() {
        return data;
    }

    public void setData(ImageDetailVo data) {
        this.data = data;
    }
}
