/*
 * Adapts a camera opened through the android.hardware.Camera API to CameraProxy. startPreview
 * makes a PreviewSession and posts onOpened to the given handler. The caller then passes a
 * SurfaceTexture to the session's setPreviewTexture, which reports onConfigured or
 * onConfigureFailed. The session's startPreview starts the camera and tells the proxy listener.
 * Stopping and releasing the session only stop the preview, while close releases the camera
 * itself.
 */
package com.qu.preview;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraDevice;
import android.os.Handler;
import android.view.Surface;

import java.io.IOException;
import java.util.List;

public class CameraWrapper implements CameraProxy {

    private CameraProxyListener listener;
    /**
     * Owned by this wrapper and freed by release.
     */
    private Camera camera;
    private SurfaceTexture surfaceTexture;
    private int cameraId;
    private boolean released = false;

    public CameraWrapper(int cameraId, Camera camera, CameraProxyListener listener) {
        this.cameraId = cameraId;
        this.camera = camera;
        this.listener = listener;
    }

    @Override
    public int getCameraId() {
        return cameraId;
    }

    /**
     * Turns the preview so that it stands upright on a display turned by surfaceRotation (a
     * Surface.ROTATION_ value); a front camera's preview is mirrored.
     */
    @Override
    public void setDisplayOrientation(int surfaceRotation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // surfaceRotation counts quarter turns, so ROTATION_90, which is 1, gives 90 degrees.
        int degrees = surfaceRotation * 90;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Example: a front camera with orientation 270 at rotation 1 gives (360 - (270 + 90) %
            // 360) % 360 = 0. A back camera with orientation 90 at rotation 0 gives (90 - 0 + 360)
            // % 360 = 90.
            camera.setDisplayOrientation((360 - (info.orientation + degrees) % 360) % 360);
        } else {
            camera.setDisplayOrientation((info.orientation - degrees + 360) % 360);
        }
    }

    /**
     * This camera draws into one SurfaceTexture, not into Surfaces, so targetSurface is not used:
     * the session handed to onOpened takes the texture through setPreviewTexture.
     */
    @Override
    public void startPreview(List<Surface> targetSurface, final CameraSession.SessionCallback sessionCallback, Handler serialCmdHandler) {
        final CameraSession session = new PreviewSession(sessionCallback);
        // onOpened is posted rather than called, so it runs on the handler's thread after
        // startPreview has returned.
        serialCmdHandler.post(new Runnable() {
            @Override
            public void run() {
                sessionCallback.onOpened(session);
            }
        });
    }

    @Override
    public void release() {
        // onCameraReleased is reported once, and then the listener is cleared, so later session
        // calls stop notifying it.
        camera.release();
        if (listener != null) {
            listener.onCameraReleased(CameraWrapper.this);
        }
        listener = null;
    }

    /**
     * The preview of the wrapped camera. It reports no single captures, so the CaptureCallback may
     * be null, and it has no CameraDevice.
     */
    class PreviewSession implements CameraSession {

        private CameraSession.SessionCallback sessionCallback;

        PreviewSession(CameraSession.SessionCallback sessionCallback) {
            this.sessionCallback = sessionCallback;
        }

        @Override
        public void startCapture(CaptureState captureState, CaptureCallback captureCallback, Handler farmeHandler) {
            // Capturing is the same as starting the preview here.
            startPreview(captureState, captureCallback, farmeHandler);
        }

        @Override
        public void startPreview(CaptureState captureState, CaptureCallback captureCallback, Handler serialCommandHandler) {
            // The state and callback are not used. The start happens here and is reported to the
            // proxy listener, not to the capture callback.
            camera.startPreview();
            if (listener != null) {
                listener.onCameraStarted(CameraWrapper.this);
            }
        }

        @Override
        public CameraDevice getDevice() {
            return null;
        }

        @Override
        public void setPreviewTexture(SurfaceTexture texture) {
            try {
                // If the camera throws IOException here, the session reports onConfigureFailed and
                // surfaceTexture keeps its earlier value.
                camera.setPreviewTexture(texture);
                surfaceTexture = texture;
                sessionCallback.onConfigured(this);
            } catch (IOException e) {
                sessionCallback.onConfigureFailed(this);
            }
        }

        @Override
        public void stopPreview() {
            camera.stopPreview();
        }

        @Override
        public void releaseSession() {
            stopPreview();
        }

        @Override
        public void close() {
            // This releases the whole camera, not just the session, so the proxy cannot be used
            // afterwards.
            release();
        }
    }
}
