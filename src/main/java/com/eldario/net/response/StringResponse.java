package com.eldario.net.response;

import com.eldario.net.BaseResponse;

/**
 * Reply to binding an e-mail address or phone number. Only the statusCode and message are read.
 */
public class StringResponse extends BaseResponse {
}
