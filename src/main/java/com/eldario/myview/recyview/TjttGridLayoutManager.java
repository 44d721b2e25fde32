/*
 * Grid layout manager whose layout pass swallows IndexOutOfBoundsException instead of letting it
 * propagate.
 */
package com.eldario.myview.recyview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class TjttGridLayoutManager extends GridLayoutManager {

    /**
     * RecyclerView looks up this four-argument form when the layout manager is named in XML.
     */
    public TjttGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public TjttGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);//显示的列数
    }

    public TjttGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);//orientation类型 VERTICAL竖直 HORIZONTAL水平
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The trace is printed and the pass returns normally, leaving the children as far
            // along as super got before throwing.
            e.printStackTrace();
        }
    }
}
