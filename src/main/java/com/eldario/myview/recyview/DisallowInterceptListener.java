/*
 * Callback for each change in whether ancestors may intercept touch events.
 */
package com.eldario.myview.recyview;

public interface DisallowInterceptListener {
    void onDisallowInterceptChanged(boolean disallow);
}
