/*
 * Grid item decoration that reserves a gap to the right of and below each child and paints a
 * divider drawable into those gaps. getItemOffsets turns the child's layout position into a
 * 1-based index and uses ceilDivide with the GridLayoutManager span count to find the last column
 * and last row, where it drops the right or bottom gap. onDraw paints a vertical strip at every
 * attached child's right edge and a horizontal strip under it. If the layout manager is not a
 * GridLayoutManager, all row and column checks return false.
 */
package com.eldario.myview.recyview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eldario.main.R;

public class GridDividerDecoration extends RecyclerView.ItemDecoration// ListView的分隔线对应recyclerview的ItemDecoration
{
    /**
     * Supplies both strip sizes: intrinsic width for vertical strips and right offsets, intrinsic
     * height for horizontal strips and bottom offsets.
     */
    private Drawable divider;
    private int[] attrs = {android.R.attr.listDivider};

    public GridDividerDecoration(Context context) {
        divider = context.getResources().getDrawable(R.drawable.shape_recy_divider);
    }

    public GridDividerDecoration(Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Vertical strips are painted first, so the horizontal strips overlap them where they
        // cross.
        drawVerticalDividers(c, parent);
        drawHorizontalDividers(c, parent);
    }

    private void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The strip starts just past the child's right margin, is the intrinsic width wide,
            // and spans the child's height including its top and bottom margins.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            // Widened by the divider width so the horizontal strip also covers the corner under
            // the vertical strip beside it.
            final int right = child.getRight() + params.rightMargin
                    + divider.getIntrinsicWidth();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                RecyclerView.State state) {
        int right = divider.getIntrinsicWidth();
        int bottom = divider.getIntrinsicHeight();
        // The value from getViewLayoutPosition() is raised by one before the checks; with spanCount 3, pos 1 to 3 fall
        // in row 1 and pos 4 to 6 in row 2.
        int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition() + 1;
        // isLastColumn uses it as is, so with spanCount 3 it is true when getViewLayoutPosition() is 2, 5, 8 and so
        // on.
        if (isLastColumn(itemPosition, parent)) {
            right = 0;
        }
        // Worked example: spanCount 3 and 7 items give ceilDivide(7, 3) = 3 rows; layout position
        // 6 becomes pos 7, ceilDivide(7, 3) = 3, so that child gets bottom 0.
        if (isLastRow(itemPosition, parent)) {
            bottom = 0;
        }
        // Items in the last row get no bottom offset; all others get the divider
        // height.
        if (isFirstRow(itemPosition, parent) && isLastRow(itemPosition, parent)) {
            bottom = 0;
        }
        // Left and top stay 0, so each gap belongs to the child on its left or the child above it.
        outRect.set(0, 0, right, bottom);
    }

    private boolean isFirstRow(int pos, RecyclerView parent) {
        int spanCount = getSpanCount(parent);
        if (spanCount == -1) {
            return false;
        }
        // Positions 1 to spanCount give row 1.
        int rowNum = ceilDivide(pos, spanCount);
        if (rowNum == 1)
            return true;
        return false;
    }

    /**
     * 是否是最后一行
     */
    private boolean isLastRow(int pos, RecyclerView parent) {
        int spanCount = getSpanCount(parent);
        if (spanCount == -1) {
            return false;
        }
        // Counts every adapter item, not just attached children, so the last row is found even
        // when it is off screen.
        int totalCount = parent.getAdapter().getItemCount();
        int rowNum = ceilDivide(totalCount, spanCount);
        if (ceilDivide(pos, spanCount) == rowNum)
            return true;
        return false;
    }

    /**
     * 获取GridLayoutManager的列数
     *
     * @return -1 不是GridLayoutManager
     */
    private int getSpanCount(RecyclerView parent) {
        // -1 is the value every caller checks before dividing, so non-grid managers never reach
        // ceilDivide or the modulo.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * 是否是最后一列
     */
    private boolean isLastColumn(int pos, RecyclerView parent) {
        int spanCount = getSpanCount(parent);
        if (spanCount == -1) {
            return false;
        }
        if (pos % spanCount == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 向上取整
     */
    public static int ceilDivide(int a, int b) {
        // Integer ceiling for positive inputs: 7 and 3 give 7 % 3 = 1, so 2 + 1 = 3; 6 and 3 give
        // 2. A b of 0 throws ArithmeticException.
        return a % b > 0 ? a / b + 1 : a / b;
    }

}
