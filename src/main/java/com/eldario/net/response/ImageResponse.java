package com.eldario.net.response;

import com.eldario.net.BaseResponse;

/**
 * Reply to an image upload. Only the statusCode and message are read.
 */
public class ImageResponse extends BaseResponse {
}
