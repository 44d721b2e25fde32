/*
 * Declares CaptureState, an empty class that is passed to sessions when a preview or capture
 * starts.
 */
package com.qu.preview;

public class CaptureState {
}
