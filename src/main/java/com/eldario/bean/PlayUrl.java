/*
 * Read-only holder with no setters, so name and url stay null unless a parser or deserialization
 * fills them.
 */
package com.eldario.bean;

import java.io.Serializable;

/**
 * One definition (name) of a live stream and its play URL.
 */
public class PlayUrl implements Serializable {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
