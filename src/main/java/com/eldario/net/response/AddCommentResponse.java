package com.eldario.net.response;

import com.eldario.net.BaseResponse;

/**
 * Reply to adding a comment. Only the statusCode and message are read.
 */
public class AddCommentResponse extends BaseResponse {
}
