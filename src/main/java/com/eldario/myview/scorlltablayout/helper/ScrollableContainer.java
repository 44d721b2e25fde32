/*
 * Lets a page hand its scrolling view to ScrollHelper, which checks and flings it.
 */
package com.eldario.myview.scorlltablayout.helper;

import android.view.View;

/** A page of a ScrollableLayout that exposes its scrolling view. */
public interface ScrollableContainer {
    View getScrollableView();
}
