/*
 * Enum mapping each kind of content to its numeric code; getCode returns that number.
 */
package com.eldario.bean;

/**
 * Content type codes: 1 a picture set, 2 a video, 3 an article.
 */
public enum ContentType {
    IMAGE(1),
    VIDEO(2),
    CONTENT(3);

    private final int code;

    ContentType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
