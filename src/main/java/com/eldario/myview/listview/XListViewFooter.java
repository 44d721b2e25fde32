/*
 * Builds a centered horizontal row of a spinner and a hint text in code and switches them by
 * state. XListView drives it through setState and setNoMoreText. Only the loading state shows the
 * spinner, and the no-more state uses a replaceable text kept in noMoreText.
 */
package com.eldario.myview.listview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Load-more row shown under a list: a hint text and a small spinner, built in code.
 * States: 0 normal, 1 ready (released it loads), 2 loading, 3 no more data.
 */
public class XListViewFooter extends LinearLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_NO_MORE = 3;

    private ProgressBar progressBar;
    private TextView hintView;
    private String noMoreText = "没有更多了";
    /**
     * Last state set, read by getState and setNoMoreText.
     */
    private int state = STATE_NORMAL;

    public XListViewFooter(Context context) {
        this(context, null);
    }

    public XListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12dp of vertical padding converted to pixels for the current density; half of it
        // separates spinner and text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        // The spinner is an 18dp square.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
        progressBar = new ProgressBar(context);
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = padding / 2;
        addView(progressBar, lp);
        hintView = new TextView(context);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        hintView.setTextColor(Color.GRAY);
        addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Starts in the normal state with the spinner hidden.
        setState(STATE_NORMAL);
    }

    public void setState(int state) {
        this.state = state;
        // Visibility is set on every call, so leaving the loading state always hides the spinner.
        progressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        if (state == STATE_READY) {
            hintView.setText("松开载入更多");
        } else if (state == STATE_LOADING) {
            hintView.setText("正在加载...");
        } else if (state == STATE_NO_MORE) {
            hintView.setText(noMoreText);
        } else {
            // Any value other than 1 to 3, including 0, shows the normal text.
            hintView.setText("查看更多");
        }
    }

    public int getState() {
        return state;
    }

    /** Text for the no-more state; applied at once if that state is showing. */
    void setNoMoreText(String text) {
        noMoreText = text;
        // Otherwise the text is used the next time the no-more state is set.
        if (state == STATE_NO_MORE) {
            hintView.setText(text);
        }
    }
}
