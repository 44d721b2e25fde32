/*
 * Marker event with no data; receivers react to its type.
 */
package com.eldario.bean.event;

public class UpdateWedyNamicLsEvent {
    public UpdateWedyNamicLsEvent() {
    }
}
