// Stand-in for the Aliyun short-video SDK's EGLCore (library not served here): the EGL context's surfaces and the
// current one as plain state, without EGL (its natives are missing under Robolectric, the host here).
package com.aliyun.common.gl;

import android.view.Surface;

import java.util.HashSet;
import java.util.Set;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLSurface;

public class EGLCore {
    private final Set<EGLSurface> surfaces = new HashSet<>();
    private EGLSurface current;

    /**
     * Ignores the shared context and the flags in this stub, where the SDK class creates a real
     * EGL display and context from them.
     */
    public EGLCore(EGLContext sharedContext, int flags) {
    }

    public EGLSurface createPBufferSurface(int width, int height) {
        // Width and height are ignored in this stub, where the SDK allocates an off-screen pbuffer
        // of that size.
        return newSurface();
    }

    public EGLSurface createWindowSurface(Surface surface) {
        // The Android Surface is ignored in this stub, where the SDK binds an EGL window surface
        // to it.
        return newSurface();
    }

    private EGLSurface newSurface() {
        EGLSurface surface = new EGLSurface() {
        };
        surfaces.add(surface);
        return surface;
    }

    /** Returns false for a surface that was released. */
    public boolean makeCurrent(EGLSurface surface) {
        current = surfaces.contains(surface) ? surface : null;
        return current != null;
    }

    /** Presents the current frame of the surface; false when it isn't the current one. */
    public boolean swapBuffers(EGLSurface surface) {
        // Nothing is presented in this stub, which keeps only the check against the current
        // surface, where the SDK swaps the EGL buffers.
        return surface != null && surface == current;
    }

    public void releaseSurface(EGLSurface surface) {
        surfaces.remove(surface);
        if (current == surface) {
            current = null;
        }
    }

    public void release() {
        surfaces.clear();
        current = null;
    }
}
