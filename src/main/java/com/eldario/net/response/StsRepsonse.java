/*
 * Wraps one AssumeRoleResponse object beside the BaseResponse fields, kept in a private field with
 * a getter and setter.
 */
package com.eldario.net.response;

import com.eldario.net.BaseResponse;

/**
 * @Description: 获取STS授权体
 */
public class StsRepsonse extends BaseResponse {
    private AssumeRoleResponse data;

    public AssumeRoleResponse getData() {
        return data;
    }

    public void setData(AssumeRoleResponse data) {
        this.data = data;
    }
}
