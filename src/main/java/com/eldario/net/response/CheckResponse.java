/*
 * A missing data field reads as false, the same as a refused change.
 */
package com.eldario.net.response;

import com.eldario.net.BaseResponse;

/**
 * A reply whose data is a single boolean: whether the requested change was made.
 */
public class CheckResponse extends BaseResponse {
    private boolean data;

    public boolean isData() {
        return data;
    }
}
