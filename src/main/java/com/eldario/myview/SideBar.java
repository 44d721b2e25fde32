/*
 * Splits its padded height into 27 equal rows and draws one letter centered in each. A touch maps
 * the finger's y to a row, redraws with that row in red over a tinted background, and shows the
 * letter in the optional TextView. The listener is called only when the row changes, and lifting
 * the finger clears the highlight.
 */
package com.eldario.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical A–Z (and #) index bar. Touching or sliding over it reports the letter under the
 * finger and shows it in the optional dialog TextView until the finger lifts.
 */
public class SideBar extends View {
    /**
     * The 26 letters followed by "#", in drawing order; a row's index is its position here.
     */
    protected static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Index of the letter under the finger, -1 when not touched. */
    protected int choose = -1;
    /** Finger position while touched. */
    protected float touchY;
    private OnTouchingLetterChangedListener listener;
    private TextView textDialog;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Text is 12 sp and centered horizontally on the x that onDraw passes.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    protected float letterHeight() {
        // The padded height is split evenly; 540 px with no padding gives 20 px per letter.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    protected float letterCenterY(int index) {
        // With 20 px rows, index 2 is centered at 50 px below the top padding.
        return getPaddingTop() + letterHeight() * (index + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (choose != -1) {
            // A light translucent tint marks the bar while it is being touched.
            canvas.drawColor(0x22000000);
        }
        float x = getWidth() / 2f;
        // ascent is negative, so this is the offset from the text's middle to its baseline;
        // subtracting it centers each letter vertically on its row.
        float baseline = (paint.descent() + paint.ascent()) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.RED : Color.GRAY);
            canvas.drawText(LETTERS[i], x, letterCenterY(i) - baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchY = event.getY();
        // With 20 px rows, y = 105 falls in row 5, which is "F". The clamp maps a drag above or
        // below the bar to "A" or "#".
        int index = (int) ((touchY - getPaddingTop()) / letterHeight());
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (textDialog != null) {
                    textDialog.setVisibility(INVISIBLE);
                }
                break;
            default:
                // Moves within the same row neither call the listener again nor touch the dialog.
                if (index != choose) {
                    choose = index;
                    onLetterChosen(LETTERS[index]);
                    if (textDialog != null) {
                        textDialog.setText(LETTERS[index]);
                        textDialog.setVisibility(VISIBLE);
                    }
                }
                break;
        }
        invalidate();
        // Claiming every event keeps the moves and the up event of the gesture coming to this
        // view.
        return true;
    }

    /** A new letter came under the finger. */
    protected void onLetterChosen(String letter) {
        if (listener != null) {
            listener.onTouchingLetterChanged(letter);
        }
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
