/*
 * Empty marker event, identified by its type alone.
 */
package com.eldario.bean.event;

public class RefreshIndexWeDyEvent {
    public RefreshIndexWeDyEvent() {
    }
}
