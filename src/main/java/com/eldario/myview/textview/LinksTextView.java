/*
 * Declares a TextView subclass on the AppCompat base whose three constructors only pass their
 * arguments to the superclass, adding no behavior of its own.
 */
package com.eldario.myview.textview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class LinksTextView extends AppCompatTextView {
    public LinksTextView(Context context) {
        super(context);
    }

    public LinksTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinksTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
