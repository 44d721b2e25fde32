/*
 * Builds its content in code: a vertical box holding a spinner above a white caption, with a
 * rounded, translucent dark background. The window background is replaced so that only that box is
 * visible.
 */
package com.eldario.myview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small dark box with a spinner and a message, shown over the screen while a request runs.
 * Back dismisses it; touches outside do not.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String message) {
        super(context);
        // A window feature must be requested before setContentView, or the dialog would keep its
        // title bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Sizes are converted from dp; at density 2, the 20 dp padding becomes 40 px and the
        // corner radius becomes 16 px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (20 * density);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // ARGB color: black at about 80% opacity.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        content.setBackground(background);
        content.addView(new ProgressBar(context));
        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Half the padding above the caption gives a 10 dp gap below the spinner.
        messageView.setPadding(0, padding / 2, 0, 0);
        content.addView(messageView);
        setContentView(content);
        // Only touches outside are blocked; the dialog stays cancelable, so Back still dismisses
        // it.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // Transparent window background, so only the rounded box shows.
            window.setBackgroundDrawable(new GradientDrawable());
        }
    }
}
