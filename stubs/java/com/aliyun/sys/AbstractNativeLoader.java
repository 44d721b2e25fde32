// Stand-in for the Aliyun short-video SDK's AbstractNativeLoader (library not served here): loading a subclass loads
// the native library behind its native methods (the stand-in library built from stubs/native, "qu_native").
package com.aliyun.sys;

public abstract class AbstractNativeLoader {
    static {
        System.loadLibrary("qu_native");
    }
}
