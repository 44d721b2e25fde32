/*
 * Holds no state; receivers act on its class alone.
 */
package com.eldario.bean.event;

public class IndexWeVideoEvent {

    public IndexWeVideoEvent() {
    }

}
