// Stand-in for the Aliyun short-video SDK's VideoCodecs (library not served here): the encoder to use.
package com.aliyun.svideo.sdk.external.struct.encoder;

public enum VideoCodecs {
    /**
     * Only the OpenH264 software encoder here, where the SDK's enum also offers other encoders.
     */
    H264_SOFT_OPENH264
}
