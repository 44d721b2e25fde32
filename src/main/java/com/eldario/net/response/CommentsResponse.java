package com.eldario.net.response;

import com.eldario.net.BaseResponse;

/**
 * Reply to a news comment list request. Only the statusCode and message are read.
 */
public class CommentsResponse extends BaseResponse {
}
