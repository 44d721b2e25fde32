package com.qu.preview;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.view.Surface;

import java.util.List;

/**
 * Wraps a Camera already opened by the caller and keeps the cameraId as given.
 */
public class CameraWrapper implements CameraProxy {

    private CameraProxyListener listener;
    private Camera camera;
    private SurfaceTexture surfaceTexture;
    private int cameraId;
    private boolean released = false;

    public CameraWrapper(int cameraId, Camera camera) {
        this.cameraId = cameraId;
        this.camera = camera;
    }

    @Override
    public int getCameraId() {
        return cameraId;
    }

    @Override
    public void setDisplayOrientation(int surfaceRotation) {

    }

    @Override
    public void startPreview(List<Surface> targetSurface, CameraSession.SessionCallback sessionCallback, Handler serialCmdHandler) {

    }

    @Override
    public void release() {
        // The camera is released before the listener hears of it. Dropping the listener afterwards
        // means a repeated release does not notify again.
        camera.release();
        if (listener != null) {
            listener.onCameraReleased(CameraWrapper.this);
        }
        listener = null;
    }
}
