/*
 * Declares an opened camera: its id, its preview orientation, starting a preview into target
 * surfaces through a session callback, and release. CameraProxyListener receives the camera's
 * open, start, release and error events.
 */
package com.qu.preview;

import android.os.Handler;
import android.view.Surface;

import java.util.List;

public interface CameraProxy {

    int getCameraId();

    void setDisplayOrientation(int surfaceRotation);

    void startPreview(List<Surface> targetSurface, CameraSession.SessionCallback sessionCallback,Handler serialCmdHandler);

    void release();


    public interface CameraProxyListener {

        void onCameraError(CameraProxy camera, int error);

        void onCameraStarted(CameraProxy cameraProxy);

        void onCameraOpened(CameraProxy camera);

        void onCameraReleased(CameraProxy camera);
    }

}
