/*
 * Eagerly created singleton whose methods forward to Log.e and Log.i; the tag also goes through
 * String.valueOf, so a null tag is logged as "null".
 */
package com.eldario.utils;

import android.util.Log;

/**
 * Writes to logcat. A null message is logged as "null".
 */
public class Logger {

    private static final Logger instance = new Logger();

    private Logger() {
    }

    public static Logger getInstance() {
        return instance;
    }

    public void error(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }

    public void info(String tag, String msg) {
        Log.i(String.valueOf(tag), String.valueOf(msg));
    }
}
