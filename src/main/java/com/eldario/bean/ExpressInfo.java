/*
 * Read-only holder of two strings, filled from outside since it has no setters.
 */
package com.eldario.bean;

/**
 * The courier and tracking number of a sent gift.
 */
public class ExpressInfo {

    private String expressName;
    private String expressNumber;

    public String getExpressName() {
        return expressName;
    }

    public String getExpressNumber() {
        return expressNumber;
    }
}
