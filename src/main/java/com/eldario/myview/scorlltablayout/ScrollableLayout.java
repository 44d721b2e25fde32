/*
 * Vertical LinearLayout whose first child is a collapsible header: the whole layout scrolls up by
 * at most maxScroll, the header height minus the dp2px value for 50, before inner content takes
 * over. dispatchTouchEvent follows each gesture, settles its axis once past the touch slop, drags
 * the layout with scrollBy, and on release starts a Scroller fling that computeScroll plays out.
 * scrollBy and scrollTo clamp every position to minScroll through maxScroll, and scrollTo records
 * currentScroll, which isFullyScrolled reads. When an upward fling reaches the limit, its
 * remaining distance and time go to scrollHelper.smoothScrollBy; downward fling steps move the
 * layout only while scrollHelper.isTop() is true.
 */
package com.eldario.myview.scorlltablayout;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.eldario.utils.ScreenUtils;

public class ScrollableLayout extends LinearLayout {

    private Context context;
    /**
     * Set on each ACTION_DOWN: true when the touch lands within the header in scrolled
     * coordinates.
     */
    private boolean reachedTop;
    private float downX;//手指点击屏幕第一次数据
    private float downY;
    private float lastX;
    private float lastY;
    private float rawX;
    private float rawY; //移动之后的手指数据
    private float deltaRawX; // 从按下到这次移动的距离
    private float deltaRawY;
    private float downRawX;//按下时手指的点
    private float downRawY;
    private int lastScrollY; //上一次滚动器的Y值
    /**
     * False only when the latest move went more than scrollMinY vertically with sideways travel
     * under a tenth of that; isAtTop reads it.
     */
    private  boolean dragged;
    private boolean verticalDrag;
    private boolean disallowIntercept;
    /**
     * True from ACTION_DOWN until the gesture's axis is settled; after that verticalDrag stays
     * fixed for the rest of the gesture.
     */
    private boolean directionLocked;
    private Scroller scroller;
    private ScrollHelper scrollHelper;
    private View headerView;
    private ViewPager viewPager;
    /**
     * Last clamped value given to scrollTo; super.scrollBy also ends in the overridden scrollTo,
     * so drags update it too.
     */
    private int currentScroll;
    private int minScroll = 0;
    private int maxScroll = 0;

    private int touchSlop;
    private int maxFlingVelocity;
    private int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private ScrollDirection direction;
    private int headerHeight;
    /**
     * Pixel threshold for the vertical raw travel in the dragged test; changed through
     * setScrollMinY.
     */
    private int scrollMinY = 10;

    private int sdkVersion;

    private int startScrollY;

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    private OnScrollListener onScrollListener;

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public ScrollHelper getHelper() {
        return scrollHelper;
    }

    enum ScrollDirection {
        UP, DOWN
    }

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        scrollHelper = new ScrollHelper();
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        sdkVersion = Build.VERSION.SDK_INT;

        setOrientation(LinearLayout.VERTICAL);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only child 0 is treated as the header; a parent height spec of 0 is UNSPECIFIED, so the
        // header is measured at its own desired height.
        headerView = getChildAt(0);
        if (headerView != null) {
            measureChildWithMargins(headerView, widthMeasureSpec, 0, 0, 0);
            //重新定义maxScroll
            maxScroll = headerView.getMeasuredHeight() - ScreenUtils.dp2px(context.getApplicationContext(), 50.0F);
            //获取高度
            headerHeight = headerView.getMeasuredHeight();
        }
        // Example: a 600 px header with dp2px returning 150 gives maxScroll 450, so a 1920 px
        // offer becomes exactly 2370 px, leaving room to scroll the layout up by maxScroll.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxScroll, MeasureSpec.EXACTLY));
    }


    @Override
    protected void onFinishInflate() {
        if (headerView != null && !headerView.isClickable()) {
            headerView.setClickable(true);
        }
        int fCount = getChildCount();
        // If several children are ViewPagers, the last one found is kept.
        for (int i = 0; i < fCount; i++) {
            //找到子控件中的 ViewPager
            View child = getChildAt(i);
            if (child instanceof ViewPager) {

                viewPager = (ViewPager) child;
            }
        }
        super.onFinishInflate();

    }

    public void setDisallowIntercept(boolean disallowIntercept) {
        // Also sets the field, which makes ACTION_MOVE skip all tracking until the next
        // ACTION_DOWN clears it.
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
        this.disallowIntercept = disallowIntercept;
    }

    /**
     * 产生的点击事件一次一次到达这里
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 按下 移动 松开  三个事件
        //  一次按下  多次移动  一次松开
        float x = ev.getX();
        float y = ev.getY();
        //dx 表示水平移动的距离  dy 表示竖直移动的距离
        int dx = (int) Math.abs(x - downX);
        int dy = (int) Math.abs(y - downY);//这里Abs 使得一个值始终为正数或者零。
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {//按下事件 属于预处理
                disallowIntercept = false;
                dragged = false;
                downRawX = ev.getRawX();
                downRawY = ev.getRawY();
                directionLocked = true;
                verticalDrag = true;
                downX = x;
                downY = y;
                lastX = x;
                lastY = y;
                startScrollY = getScrollY();

                // Example: y 350 with scrollY 200 against a 600 px header gives 550 <= 600, so
                // reachedTop is true.
                updateReachedTop((int) y, headerHeight, getScrollY());
                //dispatchTouchEvent 必须要调用到 velocityTracker
                resetVelocityTracker();
                velocityTracker.addMovement(ev);
                // Stops any running fling so the finger takes over from where the content is.
                scroller.forceFinished(true);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (disallowIntercept) {
                    // The event still reaches the children through the dispatch at the end.
                    break;
                }
                //这里velocityTracker 可能还是null
                ensureVelocityTracker();
                //dispatchTouchEvent 必须要调用到 velocityTracker
                velocityTracker.addMovement(ev);
                // Positive when the finger moves up, which scrolls the layout up.
                float offsetY = lastY - y;
                if (directionLocked) {
                    if (dx > touchSlop && dx > dy) {
                        directionLocked = false;//锁定方向
                        verticalDrag = false;
                    } else if (dy > touchSlop && dy > dx) {
                        directionLocked = false;
                        verticalDrag = true;
                    }
                }
                //竖直方向滑动时由本控件整体滚动
                if (verticalDrag && dy > touchSlop && dy > dx) {
                    // Moves the layout while the header is not fully collapsed, or when
                    // scrollHelper.isTop() is true; the ViewPager is told not to intercept so it
                    // does not treat the gesture as a page swipe. The cast after adding 0.5
                    // truncates toward zero, so 3.6 becomes 4 and -3.6 becomes -3.
                    if (!isFullyScrolled()
                            || scrollHelper.isTop()) {
                        if (viewPager != null) {
                            viewPager.requestDisallowInterceptTouchEvent(true);
                        }
                        //使滑动更加顺滑--通过scrollBy真正使里面view移动某个方位
                        scrollBy(0, (int) (offsetY + 0.5));
                    }
                }
                lastX = x;
                lastY = y;
                rawX = ev.getRawX();
                rawY = ev.getRawY();
                deltaRawX = (int) (rawX - downRawX);
                deltaRawY = (int) (rawY - downRawY);
                // Example with scrollMinY 10: deltaRawY 100 and deltaRawX 8 give 10 > 8, so
                // dragged is false; a deltaRawX of 12 makes it true.
                if (Math.abs(deltaRawY) > scrollMinY && Math.abs(deltaRawY) * 0.1 > Math.abs(deltaRawX)) {
                    dragged = false;
                } else {
                    dragged = true;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (verticalDrag&&reachedTop&&(dx>touchSlop||dy>touchSlop)){
                    int action=ev.getAction();
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    boolean b = super.dispatchTouchEvent(ev);
                    ev.setAction(action);
                    return b;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                //抬起如果还是垂直状态下的处理 并且竖直方向移动得多
                if (verticalDrag&&dy>touchSlop&&dy>dx){
                    // Velocity in pixels per second, capped at maxFlingVelocity, then negated so a
                    // positive value means the finger moved up and scrollY should grow.
                    velocityTracker.computeCurrentVelocity(1000,maxFlingVelocity);
                    float  basicVelocity=-velocityTracker.getYVelocity();
                    //如果速度大于一个基本速度范围 我会滑动到哪个位置
                    if (Math.abs(basicVelocity)> minFlingVelocity){
                        direction=(basicVelocity>0?ScrollDirection.UP:ScrollDirection
                        .DOWN);
                        //已经滑动到底 就先不管了
                        if (!(direction==ScrollDirection.UP&&isFullyScrolled())){
                            // Fling bounds are effectively unlimited; scrollTo does the clamping
                            // as computeScroll replays the fling.
                            scroller.fling(0,getScrollY(),0,(int) basicVelocity,0,0,-Integer.MAX_VALUE,Integer.MAX_VALUE);
                            scroller.computeScrollOffset();
                            // The downward branch of computeScroll takes its per-frame step from
                            // this starting point; invalidate triggers the first computeScroll.
                            lastScrollY=getScrollY();
                            invalidate();
                            //重绘的时候回自动调 object.computeScroll(）
                        }
                    }
                    // The UP reaches the children as ACTION_CANCEL, and its action is then
                    // restored, so a vertical drag that began in the header, or while the header
                    // is not fully collapsed, does not end as a click on a child.
                    if (reachedTop||!isFullyScrolled()){
                        int action = ev.getAction();
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        boolean b = super.dispatchTouchEvent(ev);
                        ev.setAction(action);
                        return b;
                    }
                }
                break;
            }
        }
        // Every other path passes the event on to the children but reports it handled, so this
        // layout keeps receiving the rest of the gesture.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private int calcVelocity(int distance, int duration) {
        if (scroller == null) return 0;
        if (sdkVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return (int) scroller.getCurrVelocity();
        } else {
            return distance / duration;
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int currY = scroller.getCurrY();
            if (direction == ScrollDirection.UP) {//向上
                if (isFullyScrolled()) {
                    // Example: a final Y of 2000 and a current Y of 800 hand 1200 px, plus the
                    // fling's remaining time, to scrollHelper, and the layout's own fling stops.
                    int distance = scroller.getFinalY() - currY;
                    int duration = diff(scroller.getDuration(), scroller.timePassed());
                    scrollHelper.smoothScrollBy(calcVelocity(distance, duration), distance, duration);
                    scroller.forceFinished(true);

                    return;
                }
                //整个View内部整体移动
                scrollTo(0, currY);
            } else {//向下
                // Scrolls the layout down by this frame's Scroller step only while
                // scrollHelper.isTop() is true, and stops the fling once the layout reaches
                // minScroll.
                if (scrollHelper.isTop()) {
                    int distance = currY - lastScrollY;
                    scrollTo(0, getScrollY() + distance);
                    if (currentScroll <= minScroll) {
                        scroller.forceFinished(true);
                        return;
                    }
                }
                // Requests the next frame so computeScroll keeps running for the downward fling.
                invalidate();
            }
            lastScrollY = currY;
        }
    }

    /**
     * diff of two values
     */
    private int diff(int start, int finalPos) {
        // With a duration of 1500 ms and 400 ms passed, returns the 1100 ms left.
        return start - finalPos;
    }

    /**
     * 整个View内部整体移动
     */
    @Override
    public void scrollBy(int x, int y) {
        int oldY = getScrollY();
        int newScrollY = oldY + y;
        // Example: maxScroll 450, scrollY 430 and y 50 give 480, clamped to 450, so super scrolls
        // only 20.
        if (newScrollY >= maxScroll) {
            newScrollY = maxScroll;
        } else if (newScrollY <= minScroll) {
            newScrollY = minScroll;
        }
        super.scrollBy(x, newScrollY - oldY);
    }

    /**
     * moving
     */
    @Override
    public void scrollTo(int x, int y) {

        int newY = y;
        if (y >= maxScroll) {
            newY = maxScroll;
        } else if (y <= minScroll) {
            newY = minScroll;
        }
        // The listener hears the clamped value before the view actually moves.
        this.currentScroll = newY;
        if (onScrollListener != null) {
            onScrollListener.onScroll(newY, maxScroll);
        }
        super.scrollTo(x, newY);

    }

    private void resetVelocityTracker() {
        // Reused across gestures: cleared on each ACTION_DOWN rather than obtained again.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    private void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void updateReachedTop(int downY, int headerViewHeight, int scrollY) {
        reachedTop = downY + scrollY <= headerViewHeight;
    }

    public boolean isFullyScrolled() {
        // Exact equality works because both scroll paths clamp to maxScroll.
        return currentScroll == maxScroll;
    }

    public int getMaxY() {
        return maxScroll;
    }

    public void setScrollMinY(int scrollMinY) {
        this.scrollMinY = scrollMinY;
    }

    public boolean isAtTop() {
        int top = getScrollY();
        // Requires the layout not to be scrolled, scrollHelper.isTop() to be true, and the last
        // move not to be classed as dragged.
        return top <= 0 && scrollHelper.isTop() && !dragged;
    }

}
