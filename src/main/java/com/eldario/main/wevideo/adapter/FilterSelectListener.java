/*
 * Receives FilterAdapter taps: the tapped entry wrapped in FilterItem, plus its list position.
 */
package com.eldario.main.wevideo.adapter;

import com.eldario.main.wevideo.bean.FilterItem;

/**
 * Told which filter was picked in FilterAdapter; index 0 is "no filter".
 */
public interface FilterSelectListener {
    void onFilterSelected(FilterItem item, int filterIndex);
}
