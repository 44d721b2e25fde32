/*
 * Renders the camera preview on its own HandlerThread. Callbacks and most entry points only post
 * messages, and RenderHandler does all EGL and GL work, so the context is created, used and
 * released on one thread. startRenderThread must run first; it sets up EGL on a 1x1 pbuffer and
 * calls NativePreview.onCreate. requestSurfaceTexture makes an external OES texture for the camera
 * to fill, and each frame-available signal updates it and has NativePreview draw it.
 * bindSurfaceView adds a window surface for display, and stopRenderThread releases EGL and waits
 * for the thread to end.
 */
package com.qu.preview;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.aliyun.common.gl.EGLCore;

import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

public class CameraRenderer implements SurfaceTexture.OnFrameAvailableListener, SurfaceHolder.Callback {

    /**
     * The state is STATE_IDLE until startRenderThread runs and STATE_READY afterwards. No code
     * sets it back to idle, so a second startRenderThread is refused even after stopRenderThread.
     */
    private static final int STATE_IDLE = 0x01;
    private static final int STATE_READY = 0x02;
    /**
     * These are the message codes RenderHandler handles, in the order the handler receives them.
     */
    private static final int MSG_INIT_EGL = 0x01;
    private static final int MSG_SET_TEXTURE = 0x02;
    private static final int MSG_SURFACE_CREATED = 0x03;
    private static final int MSG_SURFACE_DESTROYED = 0x04;
    private static final int MSG_FRAME_AVAILABLE = 0x05;
    private static final int MSG_QUIT = 0x06;
    private static final int MSG_SURFACE_CHANGED = 0x07;

    private HandlerThread renderThread;
    private Handler handler = null;
    private int state = STATE_IDLE;
    /**
     * Name of the OES texture that createTexture makes. It is 0 until then and is passed to
     * NativePreview.draw with each frame.
     */
    private int textureId = 0;
    private EGLCore eglCore;
    /**
     * A 1x1 offscreen surface. It keeps the context current while no window exists and is made
     * current before the window surface or the context is released.
     */
    private EGLSurface pbufferSurface;
    /**
     * Set on the render thread when a valid Surface arrives and cleared on destroy. Frames are
     * swapped to it only while it is non-null.
     */
    private EGLSurface windowSurface;
    private SurfaceTexture surfaceTexture;
    /**
     * Makes surfaceDestroyed, which runs on the caller's thread, see either a pending created
     * message it can remove or a windowSurface that is already set, never a half-handled one.
     */
    private Object lock = new Object();
    /**
     * The NativePreview handle passed to every native call on the render thread.
     */
    private final long preview;

    /**
     * Frames are drawn by the given NativePreview handle, which the caller creates and releases
     * after stopRenderThread.
     */
    public CameraRenderer(long preview) {
        this.preview = preview;
    }

    /**
     * Works only from idle. Because messages run in order, anything posted later finds the EGL
     * context already set up.
     */
    public void startRenderThread() {
        if (state == STATE_IDLE) {
            renderThread = new HandlerThread("CameraRender");
            renderThread.start();
            handler = new RenderHandler(renderThread.getLooper());
            state = STATE_READY;
            handler.obtainMessage(MSG_INIT_EGL).sendToTarget();
        } else {
            Log.e("AliYunLog","CameraRender already be initialized");
        }
    }

    /**
     * MSG_QUIT is queued behind pending messages and join blocks until the thread ends, so EGL is
     * released before this returns. If the wait is interrupted, this returns without waiting.
     */
    public void stopRenderThread() {
        if (state == STATE_READY) {
            handler.obtainMessage(MSG_QUIT).sendToTarget();
            try {
                renderThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            surfaceTexture = null;
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // The SurfaceTexture may call this off the render thread. Drawing waits until the message
        // runs there, where the context is current.
        handler.obtainMessage(MSG_FRAME_AVAILABLE).sendToTarget();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        handler.obtainMessage(MSG_SURFACE_CREATED, holder.getSurface()).sendToTarget();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The new width and height travel in arg1 and arg2.
        handler.obtainMessage(MSG_SURFACE_CHANGED, width, height).sendToTarget();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Queued created and destroyed messages are dropped so an outdated Surface is not turned
        // into an EGL surface. Teardown is queued only when a window surface exists.
        synchronized (lock) {
            handler.removeMessages(MSG_SURFACE_CREATED);
            handler.removeMessages(MSG_SURFACE_DESTROYED);
            if (windowSurface != null) {
                handler.obtainMessage(MSG_SURFACE_DESTROYED).sendToTarget();
            }
        }
    }

    public static interface TextureCallback {
        void onTextureCreated(SurfaceTexture surfaceTexture);
    }

    /**
     * If a SurfaceTexture already exists, the callback runs at once on the caller's thread.
     * Otherwise the texture is created and the callback runs on the render thread. Calling this
     * before startRenderThread throws.
     */
    public void requestSurfaceTexture(TextureCallback textureCallback) {
        if (state != STATE_READY) {
            throw new RuntimeException("CameraRender is not initialized.");
        }
        if (surfaceTexture != null) {
            textureCallback.onTextureCreated(surfaceTexture);
        } else {
            handler.obtainMessage(MSG_SET_TEXTURE, textureCallback).sendToTarget();
        }
    }

    /**
     * If the holder already has a surface, it is queued now; later creations and destructions come
     * through the holder callbacks. A surface that is not valid is skipped when the message is
     * handled.
     */
    public void bindSurfaceView(SurfaceView surfaceView) {
        if (state != STATE_READY) {
            throw new RuntimeException("CameraRender is not initialized.");
        }
        synchronized (lock) {
            if (surfaceView.getHolder().getSurface() != null) {
                handler.obtainMessage(MSG_SURFACE_CREATED, surfaceView.getHolder().getSurface()).sendToTarget();
            }
        }
        surfaceView.getHolder().addCallback(this);
    }

    /**
     * Must run on the render thread with a context current. A SurfaceTexture samples into an
     * external OES texture, here with linear filtering and edge clamping.
     */
    private SurfaceTexture createTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GL10.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return new SurfaceTexture(textureId);
    }

    /**
     * Each message runs on the render thread in the order it was posted.
     */
    protected class RenderHandler extends Handler {

        public RenderHandler(Looper lopper) {
            super(lopper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_INIT_EGL:
                    eglCore = new EGLCore(null, 0);
                    // The pbuffer is made current first so that NativePreview.onCreate can make GL
                    // calls before any window exists.
                    pbufferSurface = eglCore.createPBufferSurface(1, 1);
                    eglCore.makeCurrent(pbufferSurface);
                    NativePreview.onCreate(preview);
                    break;
                case MSG_SET_TEXTURE:
                    surfaceTexture = createTexture();
                    ((TextureCallback) msg.obj).onTextureCreated(surfaceTexture);
                    // The frame listener is registered only after the callback has been handed the
                    // texture.
                    surfaceTexture.setOnFrameAvailableListener(CameraRenderer.this);
                    break;
                case MSG_SURFACE_CREATED:
                    synchronized (lock) {
                        Surface surface = (Surface) msg.obj;
                        // A surface that was destroyed before this message ran is skipped, and the
                        // pbuffer stays current.
                        if (surface.isValid()) {
                            windowSurface = eglCore.createWindowSurface(surface);
                            eglCore.makeCurrent(windowSurface);
                        }
                    }
                    break;
                case MSG_SURFACE_DESTROYED:
                    // The pbuffer is made current before the window surface is released, so the
                    // context never stays bound to a released surface.
                    eglCore.makeCurrent(pbufferSurface);
                    eglCore.releaseSurface(windowSurface);
                    windowSurface = null;
                    break;
                case MSG_SURFACE_CHANGED:
                    NativePreview.onChange(preview, msg.arg1, msg.arg2);
                    break;
                case MSG_FRAME_AVAILABLE:
                    // The camera's latest frame goes into the texture; the preview draws it onto
                    // the window surface, or the pbuffer while there is none.
                    surfaceTexture.updateTexImage();
                    NativePreview.draw(preview, textureId, surfaceTexture.getTimestamp());
                    if (windowSurface != null) {
                        eglCore.swapBuffers(windowSurface);
                    }
                    break;
                case MSG_QUIT:
                    // EGL is released while the pbuffer is current. quit then ends the looper,
                    // discards any messages still queued and lets the join in stopRenderThread
                    // return.
                    if (eglCore != null) {
                        eglCore.makeCurrent(pbufferSurface);
                        eglCore.release();
                    }
                    renderThread.quit();
                    break;
            }
        }
    }
}
