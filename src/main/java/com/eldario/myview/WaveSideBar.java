package com.eldario.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Letter index bar whose letters bulge out to the left around the finger, with the chosen
 * letter shown in a bubble beside it. Should be laid out wide enough for the bulge (about 80dp).
 */
public class WaveSideBar extends SideBar {
    private OnSelectIndexListener selectIndexListener;
    private final float waveRadius;
    private final float bubbleRadius;

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        waveRadius = 60 * density;
        bubbleRadius = 22 * density;
    }

    public void setOnSelectIndexItemListener(OnSelectIndexListener listener) {
        this.selectIndexListener = listener;
    }

    @Override
    protected void onLetterChosen(String letter) {
        super.onLetterChosen(letter);
        if (selectIndexListener != null) {
            selectIndexListener.onLetterSelected(letter);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float barX = getWidth() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        float baseline = (paint.descent() + paint.ascent()) / 2f;
        float maxShift = bubbleRadius * 1.5f;
        for (int i = 0; i < LETTERS.length; i++) {
            float y = letterCenterY(i);
            float shift = 0f;
            if (choose != -1) {
                float distance = Math.abs(y - touchY);
                shift = distance < waveRadius ? maxShift * (1f - distance / waveRadius) : 0f;
            }
            paint.setColor(i == choose ? Color.RED : Color.GRAY);
            canvas.drawText(LETTERS[i], barX - shift, y - baseline, paint);
        }
        if (choose != -1) {
            float cx = barX - maxShift - bubbleRadius * 1.5f;
            paint.setColor(0xCC333333);
            canvas.drawCircle(cx, touchY, bubbleRadius, paint);
            paint.setColor(Color.WHITE);
            canvas.drawText(LETTERS[choose], cx, touchY - baseline, paint);
        }
    }

    public interface OnSelectIndexListener {
        void onLetterSelected(String index);
    }
}
