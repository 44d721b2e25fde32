/*
 * Declares a camera preview session: starting preview or capture with a CaptureState, a
 * CaptureCallback and a handler; attaching the SurfaceTexture it fills; and stopping, releasing
 * and closing it. SessionCallback reports the session's life from opening and configuration to
 * disconnect or configuration failure. CaptureCallback reports the start of each request with a
 * frame id and timestamp, its completion and its failure.
 */
package com.qu.preview;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureFailure;
import android.os.Handler;
import android.view.Surface;

public interface CameraSession {

    void startCapture(CaptureState captureState, CaptureCallback captureCallback, Handler farmeHandler);

    void startPreview(CaptureState captureState, CaptureCallback captureCallback, Handler serialCommandHandler);

    CameraDevice getDevice();

    void setPreviewTexture(SurfaceTexture surfaceTexture);

    void stopPreview();

    void releaseSession();

    void close();


    interface SessionCallback {

        void onSurfaceReady(CameraSession session, Surface surface);

        void onOpened(CameraSession session);

        void onConfigured(CameraSession session);

        void onDisconnected(CameraSession session);

        void onConfigureFailed(CameraSession session);
    }


    interface CaptureCallback {

        void onCaptureStarted(CameraSession session, CaptureState request, long frameId, long iTimestampNs);

        void onCaptureCompleted(CameraSession session, CaptureState request);

        void onCaptureFailed(CameraSession session, CaptureState request, CaptureFailure failure);
    }

}
