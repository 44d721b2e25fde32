/*
 * Every public method wraps its toast in a Runnable and passes it to runOnMain, which runs it at
 * once on the main thread and otherwise posts it through a Handler on the main looper. All toasts
 * use the BaseApplication instance, so none needs an activity. The icon variant builds its own
 * view; the others use the platform's standard toast.
 */
package com.eldario.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.eldario.base.BaseApplication;

/**
 * Toasts on the application context. Calls from a worker thread are posted to the main thread.
 */
public class ToastUtils {

    /**
     * Bound to the main looper when the class loads, so anything posted from any thread runs on
     * the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void show(final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void show(int resId) {
        // The string is looked up on the caller's thread; only the toast itself moves to the main
        // thread.
        show(BaseApplication.getInstance().getString(resId));
    }

    /**
     * Toasts have only two lengths: up to 2000 ms gives the short one, anything longer the long one.
     */
    public static void showWithDuration(final String msg, final int durationMillis) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApplication.getInstance(), msg, toLength(durationMillis)).show();
            }
        });
    }

    /**
     * A centred toast with the icon above the message.
     */
    public static void show(final String msg, final int iconResId, final int durationMillis) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Context context = BaseApplication.getInstance();
                // 16 dp of padding, converted for the current density.
                int padding = ScreenUtils.dp2px(context, 16);
                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);
                layout.setPadding(padding, padding, padding, padding);
                // Translucent black behind the white text.
                layout.setBackgroundColor(0xCC000000);
                ImageView icon = new ImageView(context);
                icon.setImageResource(iconResId);
                layout.addView(icon);
                TextView text = new TextView(context);
                text.setText(msg);
                text.setTextColor(0xFFFFFFFF);
                // Half the padding above the text keeps it apart from the icon.
                text.setPadding(0, padding / 2, 0, 0);
                layout.addView(text);
                // A toast with a custom view is built through the constructor and setView, not
                // through makeText.
                Toast toast = new Toast(context);
                toast.setView(layout);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(toLength(durationMillis));
                toast.show();
            }
        });
    }

    private static int toLength(int durationMillis) {
        // Exactly 2000 still gives the short length; 2001 gives the long one.
        return durationMillis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
    }

    private static void runOnMain(Runnable r) {
        // Comparing loopers tells whether the caller is on the main thread. Running inline there
        // shows the toast without waiting for a post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }
}
