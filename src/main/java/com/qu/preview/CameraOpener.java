/*
 * Declares one way to open a camera of a given type, with outcomes sent to a CameraProxyListener.
 */
package com.qu.preview;

import android.os.Handler;

import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;

public interface CameraOpener {

    void openCamera(CameraType cameraType, CameraProxy.CameraProxyListener listener, Handler cameraThreadHandler);
}
