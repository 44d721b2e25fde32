/*
 * Wraps an OkHttp response body so that reading it reports progress. The returned body keeps the
 * original type and length, but its source is a forwarding source that counts bytes and calls the
 * listener on whatever thread does the reading.
 */
package com.eldario.myview.progress;

import android.os.SystemClock;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Wraps OkHttp response bodies so that reading them reports progress.
 */
public class ProgressHelper {

    private ProgressHelper() {
    }

    public static ResponseBody addProgressResponseListener(final ResponseBody body, final ProgressListener listener) {
        // Buffered once here, so every source() call on the returned body hands out the same
        // counting source, and its counters last for the whole body.
        final BufferedSource source = Okio.buffer(new ForwardingSource(body.source()) {
            private long totalBytesRead;
            private long startTime;
            private boolean finished;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // End of stream: the finished flag makes onProgressFinish fire only once, even if
                // read is called again after -1.
                if (bytesRead == -1) {
                    if (!finished) {
                        finished = true;
                        listener.onProgressFinish();
                    }
                    return bytesRead;
                }
                // startTime stays 0 until the first non-empty read, so onProgressStart fires once,
                // with the size of that first chunk.
                if (startTime == 0) {
                    startTime = SystemClock.elapsedRealtime();
                    listener.onProgressStart(bytesRead);
                }
                totalBytesRead += bytesRead;
                long contentLength = body.contentLength();
                float percent = contentLength > 0 ? totalBytesRead / (float) contentLength : 0f;
                // Elapsed time is at least 1 ms, so the speed never divides by zero. For example,
                // 1000 of 4000 bytes after 250 ms reports percent 0.25 and speed 4000 bytes/s.
                long elapsed = Math.max(SystemClock.elapsedRealtime() - startTime, 1);
                listener.onProgressChanged(totalBytesRead, contentLength, percent, totalBytesRead * 1000f / elapsed);
                return bytesRead;
            }
        });
        return new ResponseBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return body.contentLength();
            }

            @Override
            public BufferedSource source() {
                return source;
            }
        };
    }
}
