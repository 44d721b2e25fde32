/*
 * Keeps a HorizontalScrollView row of tabs in step with a ViewPager. setViewPager attaches
 * InternalPageListener and builds one tab per adapter page inside TabStrip. As pages move, the
 * listener updates TabStrip's position and offset, scrolls the row so the tab stays in view,
 * recolors the titles, and forwards each event to the outside listener. TabStrip draws the
 * indicator, dividers and bottom line only when a TabColorizer is set. The tab layout and the two
 * tab listeners are read while the tabs are built, so they must be set before setViewPager.
 */
package com.eldario.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scrollable strip of tabs bound to a ViewPager: one tab per page titled with the adapter's page
 * title, an indicator under the selected tab that follows page scrolls, optional dividers, and
 * selected/default title colors. Tapping a tab switches the pager to its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private final TabStrip tabStrip;
    /**
     * Zero means each tab is a default bold TextView built by createDefaultTabView.
     */
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private ViewPager viewPager;
    /**
     * Gets every pager event after the strip has handled it.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private PagerController pagerController;
    private OnPagerControlListener tabClickListener;
    private int selectedColor;
    private int defaultColor;
    /**
     * Title colors are applied only after one of the color setters has been called; until then the
     * tabs keep their own text colors.
     */
    private boolean colorsSet;
    /**
     * One fixed instance, so setViewPager can remove it from the previous pager.
     */
    private final ViewPager.OnPageChangeListener internalListener = new InternalPageListener();

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to at least this view's width, so weighted tabs can share the width
        // when they fit.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setCustomTabColorizer(TabColorizer colorizer) {
        tabStrip.colorizer = colorizer;
        tabStrip.invalidate();
    }

    /**
     * Layout used for each tab; textViewId 0 means the inflated view itself is the title
     * TextView.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        colorsSet = true;
        // Recolors the existing tabs at once; tabs built later are colored when they are
        // populated.
        updateTitleColors();
    }

    public void setDefaultColor(int color) {
        defaultColor = color;
        colorsSet = true;
        updateTitleColors();
    }

    public void setmPagerControler(PagerController controller) {
        this.pagerController = controller;
    }

    public void setOnTabClickListner(OnPagerControlListener listener) {
        this.tabClickListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public LinearLayout getmTabStrip() {
        return tabStrip;
    }

    public void setViewPager(ViewPager pager) {
        // Unhooks the old pager so it no longer moves this strip; the tabs are always rebuilt.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(internalListener);
        }
        tabStrip.removeAllViews();
        viewPager = pager;
        // A null pager leaves the strip empty.
        if (pager != null) {
            pager.addOnPageChangeListener(internalListener);
            populateTabStrip();
        }
    }

    public void setCurentPagerItem(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
        // Moves the indicator and the row straight to the position without waiting for pager
        // scroll events; this also works when no pager is set.
        tabStrip.onPageScrolled(position, 0f);
        updateTitleColors();
        scrollToTab(position, 0);
    }

    private void populateTabStrip() {
        PagerAdapter adapter = viewPager.getAdapter();
        // With no adapter no tabs are built and neither ready callback fires.
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            TextView titleView;
            if (tabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                View found = tabViewTextViewId != 0 ? tabView.findViewById(tabViewTextViewId) : tabView;
                // If the id resolves to something that is not a TextView, the tab is still added
                // but gets no title.
                titleView = found instanceof TextView ? (TextView) found : null;
            } else {
                titleView = createDefaultTabView();
                tabView = titleView;
            }
            if (titleView != null) {
                titleView.setText(adapter.getPageTitle(i));
            }
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the tab that is already selected calls onRetry; tapping any other
                    // tab calls onPagerControl first and then switches the page.
                    if (viewPager.getCurrentItem() == position) {
                        if (tabClickListener != null) {
                            tabClickListener.onRetry();
                        }
                    } else {
                        if (pagerController != null) {
                            pagerController.onPagerControl();
                        }
                        viewPager.setCurrentItem(position);
                    }
                }
            });
            // WRAP_CONTENT with weight 1 splits leftover width equally when the tabs fit;
            // otherwise they keep their natural widths and the row scrolls.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            tabStrip.addView(tabView, lp);
        }
        // Places the indicator under the current page with no offset before any scroll event
        // arrives.
        tabStrip.onPageScrolled(viewPager.getCurrentItem(), 0f);
        updateTitleColors();
        if (pagerController != null) {
            pagerController.onTabLayoutReady();
        }
        if (tabClickListener != null) {
            tabClickListener.onLoadFinished();
        }
    }

    private TextView createDefaultTabView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        int padding = dp(12);
        textView.setPadding(padding, 0, padding, 0);
        return textView;
    }

    private void updateTitleColors() {
        if (!colorsSet) {
            return;
        }
        // Without a pager, the strip's last position decides which title counts as selected.
        int selected = viewPager != null ? viewPager.getCurrentItem() : tabStrip.selectedPosition;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View child = tabStrip.getChildAt(i);
            // Finds titles with the same rule used when the tabs were built.
            View title = tabViewTextViewId != 0 ? child.findViewById(tabViewTextViewId) : child;
            if (title instanceof TextView) {
                ((TextView) title).setTextColor(i == selected ? selectedColor : defaultColor);
            }
        }
    }

    /**
     * Scrolls so that the tab's left edge plus the offset sits 48 dp from the left. Only the first
     * tab at rest goes to 0. At density 2, a tab at 300 px gives 300 - 96 = 204.
     * HorizontalScrollView clamps the value to its scroll range.
     */
    private void scrollToTab(int position, int offset) {
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            int target = tab.getLeft() + offset;
            if (position > 0 || offset > 0) {
                target -= dp(48);
            }
            scrollTo(target, 0);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class InternalPageListener implements ViewPager.OnPageChangeListener {
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Pager positions with no tab yet, for example before the tabs are built, are ignored
            // here but still forwarded.
            if (position < tabStrip.getChildCount()) {
                tabStrip.onPageScrolled(position, positionOffset);
                View tab = tabStrip.getChildAt(position);
                // The offset is converted to pixels of the current tab: 0.5 across a 200 px tab
                // scrolls 100 px further.
                scrollToTab(position, tab != null ? (int) (positionOffset * tab.getWidth()) : 0);
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Saved so onPageSelected can tell a finger or animated scroll from a jump.
            scrollState = state;
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // During a scroll, onPageScrolled is already moving the indicator; only a selection
            // that arrives while idle is snapped into place here.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onPageScrolled(position, 0f);
                scrollToTab(position, 0);
            }
            updateTitleColors();
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    }

    /** The row of tabs; draws the indicator, the dividers and the bottom line. */
    private class TabStrip extends LinearLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private TabColorizer colorizer;
        /**
         * The tab the indicator starts from; selectionOffset (0 to 1) is how far it has moved
         * toward the next tab.
         */
        private int selectedPosition;
        private float selectionOffset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default, so without this nothing would be painted.
            setWillNotDraw(false);
        }

        void onPageScrolled(int position, float offset) {
            selectedPosition = position;
            selectionOffset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int count = getChildCount();
            if (colorizer == null || count == 0) {
                return;
            }
            int height = getHeight();
            // The indicator height is fixed at 2 dp; the colorizer's thickness value sets its
            // width.
            int thickness = dp(2);
            int bottom = height - colorizer.getIndicatorOffset();
            int indicatorWidth = colorizer.getIndicatorThickness();
            int defaultIndicator = colorizer.getDefaultIndicatorColor();
            for (int i = 0; i < count; i++) {
                // Unselected tabs get an indicator only when the default color is non-zero; the
                // selected tab is drawn afterwards.
                if (i == selectedPosition || defaultIndicator == 0) {
                    continue;
                }
                View tab = getChildAt(i);
                paint.setColor(defaultIndicator);
                drawIndicator(canvas, tab.getLeft(), tab.getRight(), indicatorWidth, bottom, thickness);
            }
            // The clamp keeps a position past the last tab drawing under the last tab.
            View selected = getChildAt(Math.min(selectedPosition, count - 1));
            float left = selected.getLeft();
            float right = selected.getRight();
            if (selectionOffset > 0f && selectedPosition < count - 1) {
                View next = getChildAt(selectedPosition + 1);
                // Linear blend toward the next tab: with offset 0.25, a left edge moving from 0 to
                // 200 is at 50.
                left = selectionOffset * next.getLeft() + (1f - selectionOffset) * left;
                right = selectionOffset * next.getRight() + (1f - selectionOffset) * right;
            }
            paint.setColor(colorizer.getIndicatorColor(selectedPosition));
            drawIndicator(canvas, left, right, indicatorWidth, bottom, thickness);

            int dividerWidth = colorizer.getDividerThickness();
            if (dividerWidth > 0) {
                // Without a set offset, dividers are inset by a quarter of the height; at 48 px
                // they run from 12 to 36.
                int inset = colorizer.getDividerOffset() > 0 ? colorizer.getDividerOffset() : height / 4;
                // Dividers go only between tabs, starting at each tab's right edge, so there are
                // count - 1 of them.
                for (int i = 0; i < count - 1; i++) {
                    View tab = getChildAt(i);
                    paint.setColor(colorizer.getDividerColor(i));
                    canvas.drawRect(tab.getRight(), inset, tab.getRight() + dividerWidth, height - inset, paint);
                }
            }
            int borderColor = colorizer.getDefaultDividerColor();
            if (borderColor != 0) {
                paint.setColor(borderColor);
                // A 1 px line along the bottom edge of the whole strip.
                canvas.drawRect(0, height - 1, getWidth(), height, paint);
            }
        }

        private void drawIndicator(Canvas canvas, float left, float right, int width, int bottom, int thickness) {
            // A fixed width narrower than the span is centered: a span of 100 to 300 with width 40
            // draws from 180 to 220. Otherwise the indicator fills the span.
            if (width > 0 && width < right - left) {
                float center = (left + right) / 2f;
                left = center - width / 2f;
                right = center + width / 2f;
            }
            canvas.drawRect(left, bottom - thickness, right, bottom, paint);
        }
    }

    /**
     * Colors and sizes for the strip. Only the two colors are required; a size of 0 leaves the
     * strip's default (indicator as wide as its tab, no dividers), and a default color of 0 draws
     * nothing.
     */
    public interface TabColorizer {
        /**
         * Called with the tab the indicator starts from, so the color switches only when that tab
         * changes during a scroll.
         */
        int getIndicatorColor(int position);

        /**
         * i is the divider after tab i.
         */
        int getDividerColor(int position);

        /** Indicator color under tabs that are not selected. */
        default int getDefaultIndicatorColor() {
            return 0;
        }

        /** Color of the line along the bottom of the strip. */
        default int getDefaultDividerColor() {
            return 0;
        }

        /** Width of the indicator, centred under its tab. */
        default int getIndicatorThickness() {
            return 0;
        }

        /** Distance of the indicator above the strip's bottom. */
        default int getIndicatorOffset() {
            return 0;
        }

        /**
         * Width in pixels of each divider.
         */
        default int getDividerThickness() {
            return 0;
        }

        /** Top and bottom inset of the dividers; 0 means a quarter of the strip height. */
        default int getDividerOffset() {
            return 0;
        }
    }

    /** Hears the strip's own events; both are optional. */
    public interface PagerController {
        /** The tabs were built from the pager's adapter. */
        default void onTabLayoutReady() {
        }

        /** A tap on another tab is about to switch the pager. */
        default void onPagerControl() {
        }
    }

    /** Set with setOnTabClickListner. */
    public interface OnPagerControlListener {
        /** The tabs were built from the pager's adapter. */
        void onLoadFinished();

        /** The tab of the current page was tapped again. */
        void onRetry();
    }
}
