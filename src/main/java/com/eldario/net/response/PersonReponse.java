/*
 * Carries one Person object beside the BaseResponse fields, the same payload type UserInfoResponse
 * holds, in a package-private field.
 */
package com.eldario.net.response;

import com.eldario.bean.Person;
import com.eldario.net.BaseResponse;

/**
 * @Description: 用户信息/作者信息Response
 */
public class PersonReponse extends BaseResponse {
    Person data;

    public Person getData() {
        return data;
    }

    public void setData(Person data) {
        this.data = data;
    }
}
