package com.eldario.net.response;

import com.eldario.net.BaseResponse;

/**
 * The body of a 403 reply: statusCode 1002 means logged out, 1005 means the token expired and
 * message holds the new one. Only the statusCode and message are read.
 */
public class BaseData extends BaseResponse {
}
