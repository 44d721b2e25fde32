/*
 * Lets the user reorder a full-height grid by dragging. dispatchTouchEvent records the latest
 * touch point for every event. A long press goes to the listener, and if the item is draggable,
 * startDrag snapshots the item view into a bitmap and notes its position and the finger's grip
 * offset. While dragging, onTouchEvent moves the item in the BaseListAdapter's list each time the
 * finger crosses another draggable position. drawChild hides the item's slot and dispatchDraw
 * paints the snapshot under the finger, until up or cancel ends the drag.
 */
package com.eldario.myview.listview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Full-height grid whose items can be reordered: a long press tells the listener, then, if the
 * listener allows the item, it follows the finger and is moved in the adapter's list to
 * whichever draggable position it is dragged over.
 */
public class DragGridView extends NoScrollGridView {
    private OnCustomLongClickListener customLongClickListener;
    /**
     * Adapter position of the dragged item, or INVALID_POSITION when no drag is active; every
     * touch and draw override branches on it.
     */
    private int dragPosition = INVALID_POSITION;
    private Bitmap dragBitmap;
    /**
     * Latest touch point in this view's coordinates, stored for every event by dispatchTouchEvent.
     */
    private float touchX, touchY;
    /**
     * Distance from the item's top-left corner to the finger at drag start, so the image keeps the
     * same grip while it follows.
     */
    private float offsetX, offsetY;
    private final Paint dragPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Alpha 200 of 255 draws the floating copy partly see-through.
        dragPaint.setAlpha(200);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener the long click is reported as not handled and no drag can
                // start.
                if (customLongClickListener == null) {
                    return false;
                }
                customLongClickListener.onLongClicked();
                if (customLongClickListener.isItemDraggable(position)) {
                    startDrag(view, position);
                }
                // The press is consumed even when the item may not be dragged, once the listener
                // has been told of it.
                return true;
            }
        });
    }

    public void setCustomOnLongClickListener(OnCustomLongClickListener listener) {
        this.customLongClickListener = listener;
    }

    private void startDrag(View view, int position) {
        // The cache is copied because turning caching off releases it; a null cache leaves no
        // image, but the drag still runs with the slot left empty.
        view.setDrawingCacheEnabled(true);
        Bitmap cache = view.getDrawingCache();
        dragBitmap = cache == null ? null : Bitmap.createBitmap(cache);
        view.setDrawingCacheEnabled(false);
        dragPosition = position;
        // touchX and touchY hold the press point; e.g. a press at (130, 90) on an item whose left
        // and top are (100, 60) gives offsets (30, 30).
        offsetX = touchX - view.getLeft();
        offsetY = touchY - view.getTop();
        // Keeps a scrolling parent from taking the following moves away from the grid.
        getParent().requestDisallowInterceptTouchEvent(true);
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recorded before children see the event, so the long-click handler and dispatchDraw read
        // the current point.
        touchX = ev.getX();
        touchY = ev.getY();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // pointToPosition gives INVALID_POSITION over gaps between items, and the check
                // below then skips the move.
                int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                ListAdapter adapter = getAdapter();
                // Only a BaseListAdapter can be reordered; with any other adapter the image
                // follows the finger but nothing moves.
                if (target != INVALID_POSITION && target != dragPosition && adapter instanceof BaseListAdapter
                        && customLongClickListener.isItemDraggable(target)) {
                    ((BaseListAdapter<?>) adapter).moveItem(dragPosition, target);
                    // After the move the dragged item sits at target, so the hidden slot and later
                    // comparisons follow it; e.g. item 2 dragged over 4 moves to 4, and passing
                    // back over 3 moves it again.
                    dragPosition = target;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ending the drag clears the image and hands touch interception back to the
                // parent.
                dragPosition = INVALID_POSITION;
                dragBitmap = null;
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                break;
            default:
                break;
        }
        // Every event of a drag is consumed, so the grid neither scrolls nor clicks during it.
        return true;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The slot of the dragged item stays empty; its image is drawn under the finger instead.
        if (dragPosition != INVALID_POSITION && indexOfChild(child) == dragPosition - getFirstVisiblePosition()) {
            // indexOfChild counts only attached children, hence the subtraction of the first
            // visible position above; returning false skips drawing this child.
            return false;
        }
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the floating image is on top, placed at the finger minus the
        // grip offset.
        super.dispatchDraw(canvas);
        if (dragPosition != INVALID_POSITION && dragBitmap != null) {
            canvas.drawBitmap(dragBitmap, touchX - offsetX, touchY - offsetY, dragPaint);
        }
    }

    /**
     * Set through setCustomOnLongClickListener; without one, long presses are not consumed and no
     * drag starts.
     */
    public interface OnCustomLongClickListener {
        /** A long press on any item (the screen enters its edit mode). */
        void onLongClicked();

        /** Whether the item at position may be dragged or displaced by a drag. */
        boolean isItemDraggable(int position);
    }
}
