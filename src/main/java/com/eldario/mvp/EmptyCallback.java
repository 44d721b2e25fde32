/*
 * Declares no methods, so implementing it adds only the type itself.
 */
package com.eldario.mvp;

public interface EmptyCallback {
}
