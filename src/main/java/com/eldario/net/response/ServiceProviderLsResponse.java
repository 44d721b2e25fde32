/*
 * Exposes a list of ServiceProvider entries beside the BaseResponse fields as a public field Data,
 * with no accessor methods.
 */
package com.eldario.net.response;

import com.eldario.bean.ServiceProvider;
import com.eldario.net.BaseResponse;

import java.util.ArrayList;

/**
 * @Description: 服务商列表
 */
public class ServiceProviderLsResponse extends BaseResponse {
    public ArrayList<ServiceProvider> Data;
}
