/*
 * Carries a single String in its Data field beside the BaseResponse fields; getData returns null
 * until it is set.
 */
package com.eldario.net.response;

import com.eldario.net.BaseResponse;

/***
 *@Description: 新闻URL返回
 */
public class TjhNewsUrlResponse extends BaseResponse{
    String Data;

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }
}
