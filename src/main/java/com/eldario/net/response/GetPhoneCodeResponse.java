package com.eldario.net.response;

import com.eldario.net.BaseResponse;

/**
 * Reply to a request for an SMS or e-mail verification code. Only the statusCode and message are read.
 */
public class GetPhoneCodeResponse extends BaseResponse {
}
