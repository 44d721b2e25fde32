/*
 * Marker event with no fields; the class is the message.
 */
package com.eldario.bean.event;

public class UpdateIndexZhiBoEvent {

    public UpdateIndexZhiBoEvent() {
    }
}
