/*
 * Lazily created singleton, guarded by a lock, that stores one int.
 */
package com.eldario.utils;

/**
 * Process-wide session state: the mode the app's shell is running in, set by MainActivity when it
 * starts (1).
 */
public class SessionManager {

    private static SessionManager instance;

    /**
     * 0 until setMode is first called.
     */
    private int mode;

    private SessionManager() {
    }

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
