/*
 * Unchecked; the message joins code and text, so 404 and "not found" give "404: not found".
 */
package com.eldario.base.exception;

/**
 * A reply whose status is not ok; the message names the server's status code and message.
 */
public class ServerErrorException extends RuntimeException {

    public ServerErrorException(int statusCode, String message) {
        super(statusCode + ": " + message);
    }
}
