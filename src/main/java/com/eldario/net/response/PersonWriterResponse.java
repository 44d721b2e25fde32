/*
 * Holds one PersonWriter object beside the BaseResponse fields, in a package-private field with a
 * plain getter and setter.
 */
package com.eldario.net.response;

import com.eldario.bean.PersonWriter;
import com.eldario.net.BaseResponse;

/**
 * @Description: 参数user
 */
public class PersonWriterResponse extends BaseResponse {
    PersonWriter data;

    public PersonWriter getData() {
        return data;
    }

    public void setData(PersonWriter data) {
        this.data = data;
    }
}
