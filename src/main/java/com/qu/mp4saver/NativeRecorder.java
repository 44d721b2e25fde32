/*
 * Declares the static native methods of a recorder. Every method but init takes a long handle as
 * its first argument, and init returns a long. A caller sets a listener, prepares an output size
 * and path, starts, and then stops or cancels. Between start and the end, video and audio frames
 * or raw audio bytes are passed in.
 */
package com.qu.mp4saver;

import com.aliyun.sys.AbstractNativeLoader;

public class NativeRecorder extends AbstractNativeLoader {
    public static native long init();

    public static native void release(long recoder);

    public static native void setCallBack(long recoder, Object listener);

    public static native int prepareVideo(long recoder, int outWidth, int outHeight, String outPath);

    public static native int start(long recoder);

    public static native void stop(long recoder);

    public static native void cancel(long recoder);

    public static native void chooseStream(long recoder, int audioStreamIndex, int videoStreamIndex);

    public static native void quietAudioStream(long recoder);

    public static native void setMaxFrameDiff(long recoder, long maxDiff);

    public static native void setParam(long recoder, int paramKey, int ivalue);
    public static native void vSource(long recoder, long frame);
    public static native void aSource(long recoder, long frame);

    public static native void audioData(long recoder,long timestamp, int sampleRate, byte[]data);

    /**
     * Callback shape for recorder events. setCallBack takes its listener as a plain Object.
     * onEncoderInfoBack reports nine long values in one call.
     */
    public interface RecorderListener{
        void onError(int code);
        void onExit(int code);
        void onDuration(long duration);
        void onEncoderInfoBack( long aBitRate, long vbit, long aComplexit,
                                long aQue, long vQue, long vwidth, long vheight,long vOpenGLError,long aOpenSLError);
    }
}
