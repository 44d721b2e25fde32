/*
 * Unchecked, so it can propagate without being declared; its message is fixed.
 */
package com.eldario.base.exception;

/**
 * The server could not give a usable reply.
 */
public class ServerConnetionException extends RuntimeException {

    public ServerConnetionException() {
        super("服务器连接异常");
    }
}
