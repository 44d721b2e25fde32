/*
 * Carries nothing; it is distinguished from other events only by its class.
 */
package com.eldario.bean.event;

public class RefreshIndexVideoEvent {
    public RefreshIndexVideoEvent() {
    }
}
