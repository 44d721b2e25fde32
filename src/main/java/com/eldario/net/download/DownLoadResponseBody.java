/*
 * Wraps an OkHttp response body so that reading it reports download progress as a percentage.
 * Content type and length come straight from the wrapped body. source() builds one buffered
 * source, once, around a forwarding source that counts bytes as they pass through. Each read logs
 * the percentage and, when a listener is set and the length is known, hands it to onProgress.
 * Progress only advances while a caller actually reads from source().
 */
package com.eldario.net.download;

import android.util.Log;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class DownLoadResponseBody extends ResponseBody {

    private ResponseBody responseBody;

    private DownloadListener downloadListener;

    private BufferedSource bufferedSource;

    public DownLoadResponseBody(ResponseBody responseBody, DownloadListener downloadListener) {
        this.responseBody = responseBody;
        this.downloadListener = downloadListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so repeated source() calls share one read position and one
        // running byte count.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            // Running total over every read of this body, kept across calls to read().
            long totalBytesRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                // contentLength() is -1 when unknown and 0 for an empty body; both are skipped so
                // the division never runs on zero or a negative length. Example: 512 of 2048 bytes
                // gives 512 * 100 / 2048 = 25.
                if (responseBody.contentLength() > 0) {
                    Log.e("download", "read: "+(int) (totalBytesRead * 100 / responseBody.contentLength()));
                }
                // The -1 check stops a repeat callback at end of stream. Only onProgress is called
                // here; the other listener methods are left to the caller.
                if (downloadListener != null && bytesRead != -1 && responseBody.contentLength() > 0) {
                    downloadListener.onProgress((int) (totalBytesRead * 100 / responseBody.contentLength()));
                }
                return bytesRead;
            }
        };
    }
}
