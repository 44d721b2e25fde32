// Stand-in for the Aliyun short-video SDK's CameraType (library not served here): which camera to open.
package com.aliyun.svideo.sdk.external.struct.recorder;

public enum CameraType {
    FRONT, BACK
}
