/*
 * Holds one Person object beside the BaseResponse fields, the same payload type PersonReponse
 * carries.
 */
package com.eldario.net.response;

import com.eldario.bean.Person;
import com.eldario.net.BaseResponse;

public class UserInfoResponse extends BaseResponse{
    Person data;

    public Person getData() {
        return data;
    }

    public void setData(Person data) {
        this.data = data;
    }
}
