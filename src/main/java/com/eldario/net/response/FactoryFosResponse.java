/*
 * Carries one FactoryFos object beside the BaseResponse fields; getData returns null until a value
 * is set.
 */
package com.eldario.net.response;

import com.eldario.bean.FactoryFos;
import com.eldario.net.BaseResponse;

public class FactoryFosResponse extends BaseResponse {
    private FactoryFos data;

    public FactoryFos getData() {
        return data;
    }

    public void setData(FactoryFos data) {
        this.data = data;
    }
}
