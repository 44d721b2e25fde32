/*
 * Empty event; only its type tells receivers what happened.
 */
package com.eldario.bean.event;

public class IndexVideoUpdateEvent {

    public IndexVideoUpdateEvent() {
    }
}
