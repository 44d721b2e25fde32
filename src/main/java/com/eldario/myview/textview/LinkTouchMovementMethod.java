/*
 * pressedSpan carries the press across the events of one gesture. It is set on down, dropped as
 * soon as a move leaves that span, and checked on up before clicking. The return value reports
 * only whether a span is under the finger right now, so touches off spans stay with the TextView.
 */
package com.eldario.myview.textview;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Link movement that clicks a ClickableSpan only when the finger is lifted on the same span it
 * went down on, highlighting it while pressed; touches elsewhere are not consumed.
 */
public class LinkTouchMovementMethod extends LinkMovementMethod {
    /**
     * Span under the last down, or null once the finger has left it or the gesture has ended.
     */
    private ClickableSpan pressedSpan;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        ClickableSpan span = ClickableMovementMethod.findSpan(widget, buffer, event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedSpan = span;
                if (span != null) {
                    Selection.setSelection(buffer, buffer.getSpanStart(span), buffer.getSpanEnd(span));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressedSpan != null && span != pressedSpan) {
                    pressedSpan = null;
                    Selection.removeSelection(buffer);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pressedSpan != null && span == pressedSpan) {
                    span.onClick(widget);
                }
                pressedSpan = null;
                Selection.removeSelection(buffer);
                break;
            // Cancel and any other action drop the press without clicking.
            default:
                pressedSpan = null;
                Selection.removeSelection(buffer);
                break;
        }
        return span != null;
    }
}
