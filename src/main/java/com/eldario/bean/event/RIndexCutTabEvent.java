/*
 * Fieldless event whose type is its only content.
 */
package com.eldario.bean.event;

public class RIndexCutTabEvent {
    public RIndexCutTabEvent() {
    }
}
