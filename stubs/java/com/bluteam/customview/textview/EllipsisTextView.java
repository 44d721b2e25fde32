// Stand-in for the maker's customview lib: textview.EllipsisTextView (library not served here): a TextView whose
// custom text (spans kept) is cut at its last allowed line and ended with "…" when it does not fit.
package com.bluteam.customview.textview;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

public class EllipsisTextView extends TextView {
    private CharSequence fullText;
    private boolean pending;

    public EllipsisTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCustomText(CharSequence text) {
        fullText = text;
        pending = true;
        setText(text);
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Layout layout = getLayout();
        int maxLines = getMaxLines();
        if (!pending || layout == null) {
            return;
        }
        pending = false;
        if (maxLines <= 0 || layout.getLineCount() <= maxLines) {
            return;
        }
        int end = layout.getLineEnd(maxLines - 1);
        float room = layout.getWidth() - getPaint().measureText("…");
        while (end > layout.getLineStart(maxLines - 1)
                && getPaint().measureText(fullText, layout.getLineStart(maxLines - 1), end) > room) {
            end--;
        }
        final CharSequence cut = new SpannableStringBuilder(fullText, 0, end).append("…");
        post(new Runnable() {
            @Override
            public void run() {
                setText(cut);
            }
        });
    }
}
