/*
 * Carries one ContentDetailData object beside the BaseResponse fields, in a package-private field
 * with a plain getter and setter.
 */
package com.eldario.net.response;

import com.eldario.bean.data.ContentDetailData;
import com.eldario.net.BaseResponse;

public class ContentDetailResponse extends BaseResponse {

    ContentDetailData data;

    public ContentDetailData getData() {
        return data;
    }

    public void setData(ContentDetailData data) {
        this.data = data;
    }
}
