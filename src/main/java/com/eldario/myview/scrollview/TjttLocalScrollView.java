/*
 * NestedScrollView with only the attribute constructor, so it can be inflated from XML but not
 * created in code.
 */
package com.eldario.myview.scrollview;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * Nested-scrolling container for the local video picker: the preview above and the media grid
 * below scroll as one, and the grid's own scrolling continues it.
 */
public class TjttLocalScrollView extends NestedScrollView {
    public TjttLocalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
