/*
 * A missing data field reads as false, so the change counts as not made.
 */
package com.eldario.net.response;

import com.eldario.net.BaseResponse;

/**
 * Reply to a follow or unfollow: data tells whether the change was made.
 */
public class CollectionResponse extends BaseResponse {
    private boolean data;

    public boolean isData() {
        return data;
    }
}
