/*
 * Mutable holder for a single on/off flag, set at construction and changed through setEnabled.
 */
package com.eldario.main.mine.model;

/**
 * 开关状态
 *
 */
public class ToggleState {

    private boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
