/*
 * Holds the common reply fields, which are filled from JSON and have no setters, so callers only
 * read them.
 */
package com.eldario.net;

/**
 * The envelope every server reply shares: {"statusCode":200,"message":"...","success":true,...}.
 * statusCode is the server's own status inside the body (200 = the request was handled; 1002 =
 * logged out, 1005 = token renewed, see ErrorCodes); success is the outcome the body reports.
 */
public class BaseResponse {
    /**
     * The status code of a handled request.
     */
    public static final int STATUS_OK = 200;

    private int statusCode;
    private String message;
    private boolean success;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Same text as getMessage; some callers name it this way.
     */
    public String getStatusMessage() {
        return getMessage();
    }

    /**
     * The server handled the request (statusCode 200 in the body).
     */
    public boolean isOk() {
        // Independent of isSuccess: a body may report statusCode 200 together with success false,
        // so callers that need both conditions must check both.
        return statusCode == STATUS_OK;
    }

    /**
     * The body's success flag.
     */
    public boolean isSuccess() {
        return success;
    }
}
