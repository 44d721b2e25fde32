// Stand-in for FancyButtons' FancyButton (library not served here): a Button drawn on a rounded background whose
// fill colour, border colour and border width the code sets.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Unlike FancyButtons, where FancyButton is a LinearLayout that reads its fb_ XML attributes, this
 * is a plain Button with a fixed 4dp corner radius.
 */
public class FancyButton extends Button {
    private final GradientDrawable shape = new GradientDrawable();
    private int fillColor = Color.TRANSPARENT;
    private int borderColor = Color.TRANSPARENT;
    private int borderWidth = 0;

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        shape.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void setBackgroundColor(int color) {
        fillColor = color;
        applyShape();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        applyShape();
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
        applyShape();
    }

    private void applyShape() {
        shape.setColor(fillColor);
        shape.setStroke(borderWidth, borderColor);
        setBackground(shape);
    }
}
