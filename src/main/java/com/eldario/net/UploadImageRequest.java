/*
 * Builds the whole multipart body in memory in getBody. The body holds one part header with the
 * file's name and guessed type, then the file's bytes, then the closing delimiter. All of it is
 * framed by the same boundary that getBodyContentType announces.
 */
package com.eldario.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

/**
 * POSTs one file as multipart/form-data (part name "file") with the session headers; the reply
 * body comes back as a string.
 */
public class UploadImageRequest extends BaseStringRequest {
    /**
     * Fixed once per class load and shared by all instances; the content type and the body both
     * read this constant, so they always match.
     */
    private static final String BOUNDARY = "----UploadImageBoundary" + System.currentTimeMillis();
    private final File file;

    /**
     * The error listener comes before the success listener here, the reverse of the parent
     * constructor's order.
     */
    public UploadImageRequest(String url, Response.ErrorListener errorListener,
                              Response.Listener<String> listener, File file) {
        super(Request.Method.POST, url, listener, errorListener);
        this.file = file;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        // Guessed from the file name's extension only; when no type is known, the part falls back
        // to application/octet-stream.
        String type = URLConnection.guessContentTypeFromName(file.getName());
        if (type == null) {
            type = "application/octet-stream";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(("--" + BOUNDARY + "\r\n"
                    + "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n"
                    + "Content-Type: " + type + "\r\n\r\n").getBytes("UTF-8"));
            // Closed in finally, so a failed read does not leave the file open.
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            // The boundary followed by "--" ends the multipart body; the leading CRLF separates it
            // from the file bytes.
            out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        } catch (IOException e) {
            // Volley hands an exception thrown while sending to the error listener.
            throw new IllegalStateException("cannot read " + file, e);
        }
        return out.toByteArray();
    }
}
