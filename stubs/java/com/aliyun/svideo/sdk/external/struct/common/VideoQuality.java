// Stand-in for the Aliyun short-video SDK's VideoQuality (library not served here): output quality levels.
package com.aliyun.svideo.sdk.external.struct.common;

public enum VideoQuality {
    /**
     * HD is the only level in this stub, where the SDK's enum also offers other quality levels.
     */
    HD
}
