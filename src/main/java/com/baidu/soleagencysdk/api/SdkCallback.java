/*
 * Single-method listener the SDK calls once its install check ends.
 */
package com.baidu.soleagencysdk.api;

/**
 * Told once the install check is done (Baidu app store present, or the download given up), so the
 * host app can go on.
 */
public interface SdkCallback {
    void onFinished();
}
