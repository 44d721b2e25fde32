package com.eldario.net.response;

import com.eldario.net.BaseResponse;

/**
 * Reply to a registration or password reset. Only the statusCode and message are read.
 */
public class RegisterResponse extends BaseResponse {
}
