/*
 * Serializable so it can be put in a Bundle; code identifies the category.
 */
package com.eldario.bean;

import java.io.Serializable;

/**
 * A brand news category; passed to NewsPinPaiFragment in its arguments.
 */
public class NewsType implements Serializable {

    private String code;

    public String getCode() {
        return code;
    }
}
