/*
 * Declares a source of a frame's width and height, both as int.
 */
package com.qu.preview;

public interface FrameSize {
    int getWidth();

    int getHeight();
}
