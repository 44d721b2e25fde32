/*
 * Opens a camera through the android.hardware.Camera API on a handler, which is the main thread's
 * handler when none is given. openCamera finds the first camera id whose facing matches the
 * requested type, removes any open task still queued on that handler and posts a new one. The task
 * reports a CameraWrapper through onCameraOpened. It reports error -500009 when no camera matches
 * or when opening throws.
 */
package com.qu.preview;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;

public class DefaultCameraOpener implements CameraOpener {

    private Handler mainHandler;
    /**
     * The task posted last, kept so that a quick second request can remove it if it has not run
     * yet. Removal only looks at the handler passed in the current call.
     */
    private Runnable openTask;

    public DefaultCameraOpener() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void openCamera(CameraType cameraType, CameraProxy.CameraProxyListener listener, Handler cameraThreadHandler) {
        if (cameraThreadHandler == null) {
            cameraThreadHandler = mainHandler;
        }
        cameraThreadHandler.removeCallbacks(openTask);
        openTask = new OpenCameraTask(findCameraId(cameraType), listener);
        cameraThreadHandler.post(openTask);
    }

    /**
     * Returns the lowest matching id, or -1 when there is none, and any type other than FRONT is
     * matched as BACK. Example: with a back camera at id 0 and a front camera at id 1, FRONT gives
     * 1 and BACK gives 0.
     */
    public int findCameraId(CameraType cameraType) {
        int numberOfCameras = Camera.getNumberOfCameras();
        int matchFacingType;
        switch (cameraType) {
            case FRONT:
                matchFacingType = Camera.CameraInfo.CAMERA_FACING_FRONT;
                break;
            case BACK:
                matchFacingType = Camera.CameraInfo.CAMERA_FACING_BACK;
                break;
            default:
                matchFacingType = Camera.CameraInfo.CAMERA_FACING_BACK;
                break;
        }
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (matchFacingType == cameraInfo.facing) {
                return i;
            }

        }
        return -1;
    }

    class OpenCameraTask implements Runnable {

        private CameraProxy.CameraProxyListener listener = null;
        private int cameraId = 0;

        public OpenCameraTask(int i, CameraProxy.CameraProxyListener listener) {
            cameraId = i;
            this.listener = listener;
        }

        @Override
        public void run() {
            if (cameraId == -1) {
                // no camera with the requested facing
                listener.onCameraError(null, -500009);
                return;
            }
            Camera.CameraInfo info = new Camera.CameraInfo();

            Camera camera;
            try {
                camera = Camera.open(cameraId);
            } catch (RuntimeException e) {
                // the camera could not be opened, for example while another client holds it
                if (listener != null) {
                    listener.onCameraError(null, -500009);
                }
                return;
            }
            // The wrapper takes over the opened camera and the listener, so later release events
            // reach the same listener.
            CameraWrapper cameraProxy = new CameraWrapper(cameraId, camera, listener);
            if (listener != null) {
                listener.onCameraOpened(cameraProxy);
            }

        }
    }


}
