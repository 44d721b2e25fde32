/*
 * TextView that draws its own text line by line so that each line except the last stretches to the
 * full view width. onDraw takes the line breaks from the TextView's layout, steps the baseline
 * down by the line height, and hands each justifiable line to drawJustifiedLine. That method
 * places the characters one at a time with equal extra gaps. Lines ending in a newline and the
 * last line are drawn left-aligned as they are. Nothing is drawn until a layout exists, and
 * super.onDraw is not called, so the base TextView drawing is replaced.
 */
package com.eldario.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 自定义文本两端对齐类
 */
public class JustifyTextView extends TextView { 
    /**
     * Two-space prefix treated as a paragraph indent and drawn before the stretched characters.
     */
    public static final String INDENT = "  "; 
    /**
     * Baseline of the line being drawn; it is reset in each onDraw and read by drawJustifiedLine.
     */
    private int baselineY; 
    private int viewWidth; 
 
    public JustifyTextView(Context context, AttributeSet attrs) { 
        super(context, attrs); 

    } 
 
    @Override 
    protected void onLayout(boolean changed, int left, int top, int right, 
            int bottom) { 
        super.onLayout(changed, left, top, right, bottom); 
    } 
 
    @Override 
    protected void onDraw(Canvas canvas) { 
 
        TextPaint paint = getPaint(); 
        paint.setColor(this.getCurrentTextColor()); 
        paint.drawableState = getDrawableState(); 
        viewWidth = this.getMeasuredWidth(); 
        String text = this.getText().toString(); 
        int start = 0; 
        int end = 0; 
        baselineY = 0; 
        // The first baseline is placed one text size below the top, with no padding added.
        baselineY +=getTextSize(); 
         
        // 布局尚未创建时不绘制
        Layout layout = getLayout(); 
        if (layout == null) { 
            return; 
        } 
         
        Paint.FontMetrics fm = paint.getFontMetrics(); 
 
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent); 
        // Line step is the font height scaled by the layout's spacing multiplier plus its extra
        // spacing; e.g. a height of 40 with multiplier 1.2 and add 4 gives 52.
        int spaceHeight = (int) (textHeight * layout.getSpacingMultiplier() 
                + layout.getSpacingAdd());
         
        for (int i = 0; i < layout.getLineCount(); i++) { 
 
            start = layout.getLineStart(i); 
            end = layout.getLineEnd(i); 
            // Natural width of the whole line, indent included, used to work out how much space is
            // left to spread.
            float width = StaticLayout.getDesiredWidth(text, start, end, getPaint());
            String words = text.substring(start, end); 
            if (i < layout.getLineCount() - 1) { 
                if (isJustifiable(words)) { 
                    drawJustifiedLine(canvas, start, words, width); 
                } else { 
                    canvas.drawText(words, 0, baselineY, paint); 
                } 
            } else { 
                canvas.drawText(words, 0, baselineY, paint); 
            } 
            baselineY += spaceHeight; 
        } 
 
    } 
 
    private void drawJustifiedLine(Canvas canvas, int start, String words, float width) { 
        float x = 0; 
        if (hasIndent(start, words)) { 
            // 缩进两个字符
            canvas.drawText(INDENT, 0, baselineY, getPaint()); 
            float indendWidth = StaticLayout.getDesiredWidth(INDENT, getPaint());
            x += indendWidth; 
            // hasIndent requires more than 3 chars, so substring(INDENT.length()) is in range.
            words = words.substring(INDENT.length()); 
 
        } 
        
        
        // The gap count is one less than the character count, taken after a space indent is
        // removed but before any full-width spaces are.
        int wordsLen = words.length() - 1; 
        String substring1,substring2;
        //全角空格
        if(words.length() > 2){
        	 substring1 = words.substring(0, 1);
        	 substring2 = words.substring(1, 2);
        	// 12288 is U+3000, the ideographic space; two leading ones are drawn together as one
        	// block ahead of the stretched text.
        	if (substring1.charAt(0) == 12288 && substring2.charAt(0) == 12288) {
        		substring1 = words.substring(0, 2);
        		float substring1width = StaticLayout.getDesiredWidth(substring1, getPaint()); 
        		canvas.drawText(substring1, x, baselineY, getPaint());
        		x += substring1width; 
        		words = words.substring(2);
			}
		}
         
        // Leftover width is spread evenly; e.g. view width 500, line width 440 and 10 gaps give 6
        // extra pixels after each character.
        float averageSpace = (viewWidth - width) / wordsLen; 
        for (int i = 0; i < words.length(); i++) { 
            String letter = String.valueOf(words.charAt(i)); 
            float letterWidth = StaticLayout.getDesiredWidth(letter, getPaint());
            canvas.drawText(letter, x, baselineY, getPaint()); 
            x += letterWidth + averageSpace;
        } 
 
    } 
 
    private boolean hasIndent(int start, String words) { 
        return words.length() > 3 
                && words.charAt(0) == ' ' && words.charAt(1) == ' '; 
    } 
 
    /**
     * Returns false for empty text or a line ending in a newline, so lines that end a paragraph
     * are not stretched.
     */
    private boolean isJustifiable(String words) { 
        if (words == null || (words.length() == 0)) { 
            return false;  
        } else { 
            char lastLetter = words.charAt(words.length() - 1); 
            return (lastLetter != '\n');  
        } 
    } 
     
}
