/*
 * A missing data field reads as 0.
 */
package com.eldario.net.response;

import com.eldario.net.BaseResponse;

/**
 * A reply whose data is a number.
 */
public class CountResponse extends BaseResponse {
    private int data;

    public int getData() {
        return data;
    }
}
