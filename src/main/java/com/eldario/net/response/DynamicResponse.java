/*
 * Wraps a list of DynamicVo items beside the BaseResponse fields; the package-private field lets
 * same-package classes bypass the getter and setter.
 */
package com.eldario.net.response;

import com.eldario.bean.vo.DynamicVo;
import com.eldario.net.BaseResponse;

import java.util.ArrayList;

/**
 * @Description: 动态信息返回体
 */
public class DynamicResponse extends BaseResponse {
    ArrayList<DynamicVo> data;

    public ArrayList<DynamicVo> getData() {
        return data;
    }

    public void setData(ArrayList<DynamicVo> data) {
        this.data = data;
    }
}
