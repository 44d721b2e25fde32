package com.eldario.net.response;

import com.eldario.net.BaseResponse;

/**
 * Reply to a system message request. Only the statusCode and message are read.
 */
public class MessageResponse extends BaseResponse {
}
