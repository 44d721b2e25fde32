/*
 * Receives the start, the resulting file, or the failure of one compression run.
 */
package com.eldario.utils.compress;

import java.io.File;

/**
 * Callbacks of ImageCompressor, all on the main thread.
 */
public interface CompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable throwable);
}
