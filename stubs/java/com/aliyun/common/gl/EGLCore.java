// Stand-in for the Aliyun short-video SDK's EGLCore (library not served here): an EGL display and GLES2 context
// (optionally sharing another), with pbuffer and window surfaces made current on the calling thread.
package com.aliyun.common.gl;

import android.view.Surface;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EGLCore {
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private static final int EGL_OPENGL_ES2_BIT = 4;
    private final EGL10 egl = (EGL10) EGLContext.getEGL();
    private final EGLDisplay display;
    private final EGLConfig config;
    private final EGLContext context;

    public EGLCore(EGLContext sharedContext, int flags) {
        display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        egl.eglInitialize(display, new int[2]);
        EGLConfig[] configs = new EGLConfig[1];
        int[] attribs = {EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE};
        egl.eglChooseConfig(display, attribs, configs, 1, new int[1]);
        config = configs[0];
        context = egl.eglCreateContext(display, config, sharedContext == null ? EGL10.EGL_NO_CONTEXT : sharedContext,
                new int[]{EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE});
    }

    public EGLSurface createPBufferSurface(int width, int height) {
        return egl.eglCreatePbufferSurface(display, config, new int[]{EGL10.EGL_WIDTH, width, EGL10.EGL_HEIGHT, height, EGL10.EGL_NONE});
    }

    public EGLSurface createWindowSurface(Surface surface) {
        return egl.eglCreateWindowSurface(display, config, surface, new int[]{EGL10.EGL_NONE});
    }

    public void makeCurrent(EGLSurface surface) {
        egl.eglMakeCurrent(display, surface, surface, context);
    }

    public void releaseSurface(EGLSurface surface) {
        if (surface != null) {
            egl.eglDestroySurface(display, surface);
        }
    }

    public void release() {
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
        egl.eglDestroyContext(display, context);
        egl.eglTerminate(display);
    }
}
