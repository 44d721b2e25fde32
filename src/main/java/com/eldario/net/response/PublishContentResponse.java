/*
 * Carries a boolean data flag beside the BaseResponse fields, read through isData and false until
 * set.
 */
package com.eldario.net.response;

import com.eldario.net.BaseResponse;

public class PublishContentResponse extends BaseResponse{
    boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
