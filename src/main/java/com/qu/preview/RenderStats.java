/*
 * Holds one private timestamp, which starts at zero, and a reset method.
 */
package com.qu.preview;

public class RenderStats {

    private long timestamp = 0;

    public void reset() {

    }
}
