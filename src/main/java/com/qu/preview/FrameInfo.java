/*
 * Declares FrameInfo, an empty class with no fields or methods.
 */
package com.qu.preview;

public class FrameInfo {
}
