package com.eldario.myview.scorlltablayout.helper;

import android.view.View;

/**
 * A page of a ScrollableLayout that exposes its scrolling view. Pages name it either
 * getScrollableView or getListView; each falls back to the other.
 */
public interface ScrollableContainer {
    default View getScrollableView() {
        return getListView();
    }

    default View getListView() {
        return null;
    }
}
