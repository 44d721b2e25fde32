/*
 * Carries no fields; only its class distinguishes it from other events.
 */
package com.eldario.bean.event;

public class UpdateZhiStatusEvent {
    public UpdateZhiStatusEvent() {
    }
}
