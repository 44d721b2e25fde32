/*
 * Linear-list decoration that reserves dividerHeight under each item and paints one strip per
 * attached child, using the theme's listDivider drawable, a drawable resource, or a solid colour
 * Paint. The two longer constructors pass through the two-argument one, which checks orientation
 * and loads the theme drawable, so they only replace or add to that state. onDraw picks the strip
 * direction from orientation, while getItemOffsets does not look at it.
 */
package com.eldario.myview.recyview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 每个ItemView的分隔线
 * RecyclerView.ItemDecoration  ItemDecoration
 */

public class LinearDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * The single theme attribute read by the two-argument constructor.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable divider;
    private int orientation;
    /**
     * Thickness in pixels used both for the reserved offset and for the painted strip; it stays 2
     * unless a later constructor sets it.
     */
    private int dividerHeight = 2;
    private Paint paint;

    /**
     * 水平或竖直 的默认分隔线 构造
     *
     * @param orientation LinearLayoutManager.HORIZONTAL 水平 LinearLayoutManager.VERTICAL 竖直
     */
    public LinearDividerDecoration(Context context, int orientation) {
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;

        // A TypedArray must be recycled after use, so it is recycled as soon as the drawable is
        // read.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * 水平或竖直 的图片
     *
     * @param orientation  水平或竖直
     * @param drawableRes 图片id
     */
    public LinearDividerDecoration(Context context, int orientation, int drawableRes) {
        this(context, orientation);
        // Replaces the theme drawable, and its intrinsic height becomes the strip thickness.
        divider = android.support.v4.content.ContextCompat.getDrawable(context, drawableRes);
        dividerHeight = divider.getIntrinsicHeight();
    }

    /**
     * 水平或竖直 的颜色
     *
     * @param orientation 水平或竖直
     * @param dividerHeight  画笔高度
     * @param dividerColor   画笔颜色
     */
    public LinearDividerDecoration(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation);
        this.dividerHeight = dividerHeight;
        // divider still holds the theme drawable here, so both that drawable and this colour
        // rectangle get painted, the rectangle on top.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    /**-----------每个子View都会执行-------------
     * 可指定要绘制的view的四周进行偏移，给分隔线腾空间出来
     */
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Sets only a bottom gap, whatever the orientation.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    /**---------按方向绘制分隔线---------
     */
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // HORIZONTAL draws strips right of each child; any other value draws strips below each
        // child.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    //绘制水平分割线
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // Strips run across the list's inner width, between its left and right padding, not just
        // under the child.
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + dividerHeight;
            // Either source may be null; when both are set the drawable is painted first and the
            // paint rectangle over it.
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    //绘制垂直分割线
    private void drawVertical(Canvas c, RecyclerView parent) {
        // Strips run the full inner height between top and bottom padding, starting at each
        // child's right edge plus its margin.
        int top = parent.getPaddingTop();
        int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + params.rightMargin;
            int right = left + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
