/*
 * Carries no data; its class alone is the whole message.
 */
package com.eldario.bean.event;

public class ExitLoginEvent {

    public ExitLoginEvent() {
    }
}
