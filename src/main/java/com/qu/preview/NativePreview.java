/*
 * Declares the static native methods of a preview renderer. Every method but init takes a long
 * handle first, and init takes a width, height and device rotation and returns a long.
 * CameraRenderer calls onCreate once its EGL context is current, onChange when the window size
 * changes, and draw for each camera frame with the OES texture id and the frame timestamp. The
 * other methods set overlays, effects and views addressed by int ids. TextureProcessor and
 * MvPlayListener are callback shapes.
 */
package com.qu.preview;

import android.graphics.Bitmap;

import com.aliyun.sys.AbstractNativeLoader;

public class NativePreview extends AbstractNativeLoader {
    public static native long init(int width, int height, int deviceRotation);

    public static native void mapScreenToOriginalPreview(long preview, float[] coords);

    public static native void release(long preview);

    public static native void onChange(long preview, int width, int height);

    public static native void onCreate(long preview);

    /**
     * CameraRenderer calls this on its render thread with a context current, right after updating
     * the texture.
     */
    public static native void draw(long preview, int textureId, long timeStamp);

    public static native void setPrvWindow(long preview, float x, float y, float[] matrix);

    public static native void setFace(long preview, int face_num, float[] points_array);

    public static native void setTextureCallback(long preview, Object callback);

    public static native void setRate(long preview, float f);

    public static native int switchMV(long preview, String mvPaster, boolean always);

    public static native void restartMV(long preview);

    public static native void pauseMV(long preview);

    public static native void resumeMV(long preview);

    public static native int switchAnimEff(long preview, String zipFile, int easingType);

    public static native int switchEff(long preview, String effContent);

    public static native int addImgViewWithBm(long preview, int id, Bitmap bm, float x, float y, float w, float h, float timeGap);

    public static native int addImgView(long preview, int id, String path, float x, float y, float w, float h, float timeGap);

    public static native int addGifView(long preview, int id, String path, float x, float y, float w, float h, float timeGap, boolean repeat, long timeGap2);

    public static native void setViewPosition(long preview, int id, float x, float y);

    public static native void setViewSize(long preview, int id, float x, float y);

    public static native void setViewRotation(long preview, int id, float r);

    public static native void txtProceed(long preview, int id);

    public static native void deleteView(long preview, int id);

    public static native void setViewFlip(long preview, int hor_ver);

    public static native void setMVCallback(long preview, Object callback);

    public static native void toggleBeauty(long preview, int bAdd);

    public interface TextureProcessor{
        int processTexture(int texture);
    }

    public interface MvPlayListener{
        void onMvPlayStarted(String mvPath,long endTime);
    }
}
